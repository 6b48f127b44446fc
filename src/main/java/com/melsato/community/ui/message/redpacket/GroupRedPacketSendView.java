/*
 * View contract told of the loaded balance and of a successful send.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.base.mvp.MvpView;

public interface GroupRedPacketSendView extends MvpView {
    void showBalance(double balance);

    void onSendSuccess();
}
