package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Saves the group name or the notice; outcomes reach GroupInfoView.
 */
public interface GroupInfoPresenter extends MvpPresenter<GroupInfoView> {
    void saveGroupName(String str, String str2);

    void saveGroupNotice(String str, Map<String, Object> map);
}
