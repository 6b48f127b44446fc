/*
 * View contract for the recharge screen; beyond MvpView it receives the payment page url after an
 * order succeeds.
 */
package com.melsato.community.ui.wallet.recharge;

import com.melsato.community.base.mvp.MvpView;

public interface MallView extends MvpView {
 void openPayPage(String url);
}
