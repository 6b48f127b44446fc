/*
 * Contract for loading one page of bills from an already signed request string.
 */
package com.melsato.community.ui.wallet.bill;

import com.melsato.community.base.mvp.MvpPresenter;

public interface BillPresenter extends MvpPresenter<BillView> {
    void requestBills(String sign);
}
