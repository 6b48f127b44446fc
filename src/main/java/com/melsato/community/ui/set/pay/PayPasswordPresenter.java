/*
 * Presenter contract for setting the pay password: one call that sends an already signed request
 * body.
 */
package com.melsato.community.ui.set.pay;

import com.melsato.community.base.mvp.MvpPresenter;

public interface PayPasswordPresenter extends MvpPresenter<PayPasswordView> {

    /**
     * 提交支付密码
     *
     * @param jsonBody 签名后的请求体
     */
    void savePayPassword(String jsonBody);

}
