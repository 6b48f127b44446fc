/*
 * View contract for group details: shows the info and reports each finished action, such as
 * leaving, dismissal with a message, a new avatar url, a setting type or a name.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupInfoBean;

public interface GroupInfoView2 extends MvpView{
    void onGroupLeft();
    void onGroupDismissed(String message);
    void onAvatarUpdated(String url);
    void onSettingUpdated(int type);
    void onNameUpdated(String name);
    void showGroupInfo(GroupInfoBean data);
}
