/*
 * Presenter contract for the group chat list; loadGroupChats takes no arguments.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

public interface GroupChatListPresenter2 extends MvpPresenter<GroupChatListView2>{
    void loadGroupChats();
}
