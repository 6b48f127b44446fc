package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Loads the friends and group chats to pick from, and sends a contact card to the picked ones.
 */
public interface SelectMemberPresenter extends MvpPresenter<SelectMemberView> {
    void loadFriends(long userId, String token);

    void sendCard(String token, Map<String, Object> params);

    void loadGroupChats(String token, Map<String, Object> params);
}
