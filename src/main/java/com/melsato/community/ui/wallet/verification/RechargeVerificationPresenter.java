/*
 * Recharge screen presenter contract; adds nothing beyond MvpPresenter.
 */
package com.melsato.community.ui.wallet.verification;

import com.melsato.community.base.mvp.MvpPresenter;

public interface RechargeVerificationPresenter extends MvpPresenter<RechargeVerificationView> {
}
