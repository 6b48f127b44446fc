/*
 * View contract with one callback, named showQrCode, that carries no data.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;

public interface GroupQrView extends MvpView {
    void showQrCode();
}
