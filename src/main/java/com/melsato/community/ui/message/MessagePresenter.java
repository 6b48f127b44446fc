/*
 * Contract for the message screen's presenter: group creation, friend loading and loading a
 * conversation's member avatars. Results go back to an attached MessageView.
 */
package com.melsato.community.ui.message;

import com.melsato.community.base.mvp.MvpPresenter;
import com.melsato.community.entity.message.Conversation;

public interface MessagePresenter extends MvpPresenter<MessageView> {
    /**
     * 创建群聊
     */
    void createGroup(String token, String members, String name, long userId, String userName);

    /**
     * 获取朋友列表
     */
    void loadFriends(String token);

    /**
     * 获取群成员头像
     */
    void loadConversationMembers(String token, Conversation conversation);
}
