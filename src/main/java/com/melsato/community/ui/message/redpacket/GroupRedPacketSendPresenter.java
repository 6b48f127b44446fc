/*
 * Presenter contract for the group red packet screen: reading the user's balance and sending
 * either one packet to a chosen user of a room or a packet with a given count to a room.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.base.mvp.MvpPresenter;

public interface GroupRedPacketSendPresenter extends MvpPresenter<GroupRedPacketSendView> {
    void loadBalance(String token);

    /**
     * Single-receiver send; GroupRedPacketSendPresenterImpl always puts count 1 and adds toUser_id
     * to the request.
     */
    void sendRedPacketToUser(
            String token,
            long room_id,
            double money,
            int type,
            long userId,
            String receivername,
            long toUser_id,
            int payType,
            String bankCardId,
            String payPassword,
            String greetings);

    /**
     * Room send; the caller's count is sent and no receiver id is included.
     */
    void sendGroupRedPacket(
            String token,
            int count,
            double money,
            int type,
            long userId,
            String receivername,
            long room_id,
            int payType,
            String bankCardId,
            String payPassword,
            String greetings);
}
