/*
 * Callbacks the phone screens receive when a code is sent, a code is checked and a number is
 * bound.
 */
package com.melsato.community.ui.set.phone;

import com.melsato.community.base.mvp.MvpView;

public interface MobileView extends MvpView {

    void onSendSmsSuccess(String str);

    void onCheckSmsSuccess();

    void onBindSuccess();
}
