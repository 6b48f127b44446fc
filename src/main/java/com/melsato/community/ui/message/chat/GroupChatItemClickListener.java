/*
 * Opens the chat screen for a tapped group in the group list. It loads every conversation held by
 * the current user and looks for the one whose id is the group's session id followed by the user
 * id. A match is reused; otherwise a new Conversation with that id is built. In both cases the
 * conversation is placed in the static field ConversationCofing.pConversation before
 * GroupChatActivity.launch is called.
 */
package com.melsato.community.ui.message.chat;

import android.text.TextUtils;
import android.view.View;

import com.melsato.community.dao.ConversationDao;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.GroupChat;
import com.melsato.community.ui.message.bean.ConversationCofing;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

class GroupChatItemClickListener implements OnItemClickListener {

    final GroupChatListActivity activity;

    GroupChatItemClickListener(GroupChatListActivity groupChatListActivity) {
        this.activity = groupChatListActivity;
    }

    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item comes from the adapter passed in, at the tapped position.
        GroupChat groupChat = (GroupChat) adapter.getItem(position);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = this.activity.conversationDao.queryBuilder();
        Long userId = Long.valueOf(UserPrefs.getUserId(this.activity.context));
        // An empty array, so the query filters only on the holder user id.
        WhereCondition[] conditions = new WhereCondition[0];
        queryBuilder.where(ConversationDao.Properties.HolderUserId.eq(userId), conditions);
        for (Conversation conversation : (List<Conversation>) queryBuilder.list()) {
            StringBuilder builder = new StringBuilder();
            builder.append(groupChat.getSessionId());
            builder.append(UserPrefs.getUserId(this.activity.context));
            // The id is plain concatenation with no separator: session id 88 and user id 12 give
            // "8812".
            if (TextUtils.equals(conversation.getId(), builder.toString())) {
                ConversationCofing.pConversation = conversation;
                GroupChatActivity.launch(this.activity.context);
                // Stops at the first match, so no new conversation is built and the loop does not
                // continue.
                return;
            }
        }
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(groupChat.getSessionId());
        idBuilder.append(UserPrefs.getUserId(this.activity.context));
        // The new conversation uses the same concatenated id as the search, the current millis,
        // and the group's id, name and avatar url; it is not written to conversationDao here.
        ConversationCofing.pConversation = new Conversation(
                idBuilder.toString(), DateTimeUtils.getCurrentMillis(),
                UserPrefs.getUserId(this.activity.context), 0, groupChat.getId(),
                groupChat.getName(), groupChat.getHeadPortraitUrl(), null
        );
        GroupChatActivity.launch(this.activity.context);
    }
}
