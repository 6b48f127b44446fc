/*
 * Processes one incoming group chat message. It parses the message, scopes its session id to the
 * current user, and rewrites system tips into displayable text. It then stores the message in the
 * ChatMessage table and posts it on EventBus for open screens. Messages without data or a session
 * id, and tips of type 54, are dropped before anything is stored.
 */
package com.melsato.community.session;

import android.text.TextUtils;
import android.util.Log;

import com.melsato.community.AppContext;
import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.utils.UserPrefs;

import org.json.JSONObject;

class GroupMessageListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager socket;

    GroupMessageListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        JSONObject obj = (JSONObject) args[0];
        Log.e("----Socket----群聊：", "obj:" + obj.toString());
        LzyResponse<ChatMessage> chatMessageLzyResponse = com.alibaba.fastjson.JSON.parseObject(obj.toString(), new ChatMessageResponseType(this), new com.alibaba.fastjson.parser.Feature[0]);
        ChatMessage mGroupMsg = chatMessageLzyResponse.getData();
        if (mGroupMsg == null) {
            return;
        }
        if (TextUtils.isEmpty(mGroupMsg.getSessionId())) {
            return;
        }
        String sessionId = mGroupMsg.getSessionId();
        // Appending the user id keeps sessions of different accounts apart on one device, so "g12"
        // for user 7 becomes "g127".
        mGroupMsg.setSessionId(sessionId + UserPrefs.getUserId(AppContext.getInstance()));
        // Types 20..98 (except 30) are tips; placeholders take the user nicknames
        if (mGroupMsg.getType() >= 20 && mGroupMsg.getType() < 99 && mGroupMsg.getType() != 30) {
            if (mGroupMsg.getType() == 54) {
                return;
            }
            // The original type moves to tip_type and type becomes 10. For example, type 25 with
            // content "{} joined" from a sender nicknamed Ann ends as "Ann" in quotes followed by
            // "joined".
            mGroupMsg.setTip_type(mGroupMsg.getType());
            mGroupMsg.setType(10);
            String content = mGroupMsg.getContent();
            if (content.contains("{}")) {
                content = content.replace("{}", "\"" + mGroupMsg.getFrom_user().getNickname() + "\"");
            }
            if (content.contains("()")) {
                content = content.replace("()", "\"" + mGroupMsg.getTo_user().getNickname() + "\"");
            }
            mGroupMsg.setContent(content);
            mGroupMsg.getBodies().setContent(content);
        }
        mGroupMsg.getTip_type();
        // tip_type 80 removes any stored message with this msgId before the row is written again
        // below.
        if (mGroupMsg.getTip_type() == 80) {
            mGroupMsg.setType(80);
            AppContext.getInstance().getDao().getChatMessageDao().deleteByKey(mGroupMsg.getMsgId());
            Log.i("del", "" + mGroupMsg.getMsgId());
        }
        if (mGroupMsg.getTip_type() == 90) {
            mGroupMsg.setType(90);
        }
        if (mGroupMsg.getTip_type() == 70) {
            mGroupMsg.setType(70);
        }
        // Every message except tip_type 40 is saved; tip 40 is only posted.
        if (mGroupMsg.getTip_type() != 40) {
            AppContext.getInstance().getDao().getChatMessageDao().insertOrReplace(mGroupMsg);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(mGroupMsg);
    }
}
