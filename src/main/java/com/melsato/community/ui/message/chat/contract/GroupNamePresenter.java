package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

/**
 * Changes a group name; success goes to GroupNameView.
 */
public interface GroupNamePresenter extends MvpPresenter<GroupNameView> {
    void changeGroupName(String token, String roomId, String name);
}
