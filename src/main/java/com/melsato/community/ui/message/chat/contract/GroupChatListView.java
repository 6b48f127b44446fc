/*
 * View callback that receives the loaded group chat history as a list of GroupChat entries.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupChat;

import java.util.List;

public interface GroupChatListView extends MvpView {
    void showChatHistory(List<GroupChat> history);
}
