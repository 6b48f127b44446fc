/*
 * Declares the single withdraw call, which takes the signed request string that CashActivity
 * builds.
 */
package com.melsato.community.ui.wallet.cash;

import com.melsato.community.base.mvp.MvpPresenter;

public interface CashPresenter extends MvpPresenter<CashView> {

    void withdraw(String Tip);
}
