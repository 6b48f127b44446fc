package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Loads a group's info and joins the group; outcomes reach GroupInfoView.
 */
public interface GroupInfoPresenter extends MvpPresenter<GroupInfoView> {
    void loadGroupInfo(String token, String groupId);

    void joinGroup(String token, Map<String, Object> map);
}
