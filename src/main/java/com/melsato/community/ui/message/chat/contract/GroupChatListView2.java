/*
 * View contract for the group chat list: the loaded chats arrive as one list.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupChat;

import java.util.List;

public interface GroupChatListView2 extends MvpView{
    void showGroupChats(List<GroupChat> list);
}
