/*
 * Callbacks through which MessagePresenterImpl delivers results to the message screen, each one
 * invoked only while the view is attached.
 */
package com.melsato.community.ui.message;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.Friend;
import com.melsato.community.entity.message.GroupInfoBean;

import java.util.List;

public interface MessageView extends MvpView {

    /**
     * get friend list success
     */
    void showFriends(List<Friend> friends);

    /**
     * Receives a conversation after its temporary avatar list has been filled from the group
     * member request.
     */
    void showConversation(Conversation conversation);

    /**
     * Receives the group created by createGroup.
     */
    void showGroupInfo(GroupInfoBean groupInfoBean);
}
