/*
 * Presenter contract for picking friends: a search taking a long and a string, and a submit call
 * that sends the selection with a parameter map.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

public interface SelectFriendPresenter extends MvpPresenter<SelectFriendView> {
    void submitSelection(String str, Map<String, Object> map);
    void searchFriends(long j, String str);
}
