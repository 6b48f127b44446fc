/*
 * Presenter for the recharge screen, relying only on BasePresenter behaviour.
 */
package com.melsato.community.ui.wallet.verification;

import com.melsato.community.base.mvp.BasePresenter;

public class RechargeVerificationPresenterImpl extends BasePresenter<RechargeVerificationView> implements RechargeVerificationPresenter {
}
