/*
 * Presenter contract for group details: loading, avatar upload and change, settings updates keyed
 * by an int type, and leaving; several calls name the group by a string called url.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.io.File;
import java.util.Map;

public interface GroupInfoPresenter2 extends MvpPresenter<GroupInfoView2> {
    void loadGroupInfo(String url);
    void updateGroupAvatar(String groupId, String headUrl);
    void updateGroupSetting(Map<String,Object> map, int type);
    void uploadGroupAvatar(String url,File file, int height, int width);
    void quitGroup(String url);
}
