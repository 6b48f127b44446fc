/*
 * View contract for the pay-password screen; it adds a success callback to MvpView.
 */
package com.melsato.community.ui.set.pay;

import com.melsato.community.base.mvp.MvpView;

public interface PayPasswordView extends MvpView {

    /**
     * 设置支付密码成功
     */
    void onPaySetSuccess();
}
