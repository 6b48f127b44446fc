/*
 * Presenter contract for the recharge screen; createOrder takes the signed body built by
 * MallActivity.submitOrder.
 */
package com.melsato.community.ui.wallet.recharge;

import com.melsato.community.base.mvp.MvpPresenter;

public interface MallPresenter extends MvpPresenter<MallView> {
    void createOrder(String body);
}
