/*
 * Adds showSuccess, which CashPresenterImpl calls once a withdrawal request succeeds.
 */
package com.melsato.community.ui.wallet.cash;

import com.melsato.community.base.mvp.MvpView;

public interface CashView extends MvpView {

    void showSuccess();
}
