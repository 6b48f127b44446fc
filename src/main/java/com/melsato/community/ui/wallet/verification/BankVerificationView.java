/*
 * Presenter callbacks for a sent code and a completed binding.
 */
package com.melsato.community.ui.wallet.verification;

import com.melsato.community.base.mvp.MvpView;

public interface BankVerificationView extends MvpView {
    void onBindSuccess();

    void onCodeSent(String bindCardId);
}
