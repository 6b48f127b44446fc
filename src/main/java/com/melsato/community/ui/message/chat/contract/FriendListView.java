/*
 * View callback receiving the Friend entries that a friend list search returns.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.Friend;

import java.util.List;

public interface FriendListView extends MvpView {
    void showFriendList(List<Friend> list);
}
