/*
 * View contract for the recharge screen; adds nothing beyond MvpView.
 */
package com.melsato.community.ui.wallet.verification;

import com.melsato.community.base.mvp.MvpView;

public interface RechargeVerificationView extends MvpView {
}
