/*
 * Handles a server push that clears a chat on both sides. It finds the current user's conversation
 * for the pushed session and deletes its stored messages one by one through the greenDAO session.
 * When every delete succeeds, it blanks the conversation preview, zeroes its unread count and
 * posts a CodeEvent so list screens can refresh. Codes other than 1, and JSON errors, end the
 * handler without changes.
 */
package com.melsato.community.session;

import android.util.Log;

import com.melsato.community.AppContext;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.dao.ConversationDao;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.event.CodeEvent;
import com.melsato.community.utils.UserPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ClearMessageListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager socket;

    ClearMessageListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        org.greenrobot.greendao.AbstractDao mConversationDao;
        JSONObject obj = (JSONObject) args[0];
        Log.e("双向删除", "clearMsg" + obj);
        try {
            if (obj.optInt("code") != 1) {
                return;
            }
            long userId = UserPrefs.getUserId(AppContext.getInstance());
            // data arrives as a JSON string rather than a nested object, so it is parsed a second
            // time.
            JSONObject jsResult = new JSONObject(obj.optString("data"));
            int type = jsResult.optInt("type");
            String id = jsResult.optString("sessionId");
            // Group sessions arrive as "[group]" plus the target id, so "[group]42" becomes "42"
            // to match Conversation.TargetId.
            if (type == 0) {
                id = id.replace("[group]", "");
            }
            mConversationDao = AppContext.getInstance().getDao().getConversationDao();
            org.greenrobot.greendao.AbstractDaoSession mDaoSession = AppContext.getInstance().getDao();
            org.greenrobot.greendao.query.QueryBuilder qb2 = mConversationDao.queryBuilder();
            qb2.where(ConversationDao.Properties.HolderUserId.eq(Long.valueOf(userId)), ConversationDao.Properties.TargetId.eq(id));
            List<Conversation> resultlist = qb2.list();
            if (resultlist != null && resultlist.size() > 0) {
                Conversation mConversation2 = resultlist.get(0);
                org.greenrobot.greendao.query.QueryBuilder qb3 = mDaoSession.queryBuilder(ChatMessage.class);
                // Messages are matched by the conversation's local id, not by the pushed session
                // id.
                qb3.where(ChatMessageDao.Properties.SessionId.eq(mConversation2.getId()), new org.greenrobot.greendao.query.WhereCondition[0]);
                qb3.orderAsc(ChatMessageDao.Properties.CreateTime);
                List<ChatMessage> tempList = qb3.list();
                int count = 0;
                // Each row is deleted on its own, so a failing row is left out of the count
                // instead of stopping the rest.
                for (ChatMessage item : tempList) {
                    try {
                        mDaoSession.delete(item);
                        count++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only reset the conversation once every message was deleted
                if (count == tempList.size() && mConversation2 != null) {
                    ChatMessage msg = mConversation2.getLastMsg();
                    // The last message object is kept and only its content is emptied, so the
                    // conversation row itself is rewritten rather than removed.
                    msg.setContent("");
                    mConversation2.setLastMsg(msg);
                    mConversation2.setUnReadCount(0);
                    Log.e("-----更新列表", "conversation");
                    mConversationDao.insertOrReplace(mConversation2);
                    // Group clears are reported as event code 2; other types pass through
                    // unchanged.
                    if (type == 0) {
                        type = 2;
                    }
                    Log.e("-----更新列表type", "conversation:" + type);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CodeEvent(type));
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
