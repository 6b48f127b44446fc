/*
 * Presenter contract that queries group chat history using a sign string and a parameter map.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

public interface GroupChatListPresenter extends MvpPresenter<GroupChatListView> {
    void queryChatHistory(String sign, Map<String, Object> map);
}
