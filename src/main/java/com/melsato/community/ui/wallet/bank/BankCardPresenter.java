/*
 * Declares the bank card screen's two requests, each taking an already signed field string.
 */
package com.melsato.community.ui.wallet.bank;

import com.melsato.community.base.mvp.MvpPresenter;

public interface BankCardPresenter extends MvpPresenter<BankCardView> {
    void getBankList(String field);

    void unbindBank(String field);
}
