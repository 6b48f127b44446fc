/*
 * Presenter contract for the phone screens: three calls, each sending an already signed request
 * body to change the number, check a code or send a code.
 */
package com.melsato.community.ui.set.phone;

import com.melsato.community.base.mvp.MvpPresenter;

public interface MobilePresenter extends MvpPresenter<MobileView> {

    /**
     * 请求修改手机号
     *
     * @param jsonBody 签名后的请求体
     */
    void requestLoginUserChange(String jsonBody);

    void requestCheckSms(String jsonBody);

    void requestSendSms(String jsonBody);
}
