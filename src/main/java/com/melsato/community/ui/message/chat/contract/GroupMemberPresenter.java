package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Loads group members either by a string and two ints or by a parameter map.
 */
public interface GroupMemberPresenter extends MvpPresenter<GroupMemberView> {
    void loadGroupMembers(String str, int i, int i2);

    void loadMembersFiltered(Map<String, Object> map);
}
