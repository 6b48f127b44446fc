/*
 * Presenter contract for the single red packet screen: reading the balance and sending one packet
 * to toUser_id, with the password and greeting given by the caller.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.base.mvp.MvpPresenter;

public interface RedPacketSendPresenter extends MvpPresenter<RedPacketSendView> {
    void loadBalance(String token);

    void sendRedPacket(
            String token,
            double money,
            int type,
            long userId,
            String receivername,
            long toUser_id,
            int payType,
            String bankCardId,
            String payPassword,
            String greetings);
}
