/*
 * Presenter contract for requesting a verification code and confirming a binding from signed
 * request strings.
 */
package com.melsato.community.ui.wallet.verification;

import com.melsato.community.base.mvp.MvpPresenter;

public interface BankVerificationPresenter extends MvpPresenter<BankVerificationView> {
    void requestCode(String sign);

    void confirmBind(String sign);
}
