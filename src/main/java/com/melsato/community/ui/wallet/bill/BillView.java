/*
 * Receives each page of bills; failures arrive through showError, inherited from MvpView.
 */
package com.melsato.community.ui.wallet.bill;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Bill;

import java.util.List;

public interface BillView extends MvpView {

    void showBills(List<Bill> bills);
}
