package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Remove, ban and set-admin actions for group members, each taking a string and a parameter map.
 */
public interface GroupPermissionPresenter extends MvpPresenter<GroupPermissionView> {
    void removeMember(String str, Map<String, Object> map);

    void banMember(String str, Map<String, Object> map);

    void setGroupAdmin(String str, Map<String, Object> map);
}
