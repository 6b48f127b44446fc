package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Loads a group's members, and hands the group over to another member.
 */
public interface GroupMemberPresenter extends MvpPresenter<GroupMemberView> {
    void loadGroupMembers(String roomKey, int page, int pageSize);

    void transferOwner(Map<String, Object> map);
}
