package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Red-packet receiver list and settings of a group, each taking the session token and a parameter
 * map.
 */
public interface GroupPermissionPresenter extends MvpPresenter<GroupPermissionView> {
    void setRedPacketReceive(String token, Map<String, Object> map);

    void operateRedPacketReceive(String token, Map<String, Object> map);

    void listRedPacketReceivers(String token, Map<String, Object> map);
}
