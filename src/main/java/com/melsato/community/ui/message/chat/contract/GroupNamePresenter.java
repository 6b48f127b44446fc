package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

/**
 * Changes a group name from three strings; success goes to GroupNameView.
 */
public interface GroupNamePresenter extends MvpPresenter<GroupNameView> {
    void changeGroupName(String str, String str2, String str3);
}
