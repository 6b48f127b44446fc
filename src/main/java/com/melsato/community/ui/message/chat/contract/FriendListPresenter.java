/*
 * Presenter contract with a single call that searches the friend list by one string.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

public interface FriendListPresenter extends MvpPresenter<FriendListView> {
    void searchFriendList(String str);
}
