/*
 * Handles an unread-message summary for one session. It parses the summary into UnReadMsgEntity
 * and scopes the entity's session id, and each listed message's session id, to the current user.
 * It stores the listed messages in one transaction and posts the entity on EventBus. Summary tips
 * get the same type rewrite as live messages, and type 54 drops the whole batch.
 */
package com.melsato.community.session;

import android.util.Log;

import com.melsato.community.AppContext;
import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.UnReadMsgEntity;
import com.melsato.community.utils.UserPrefs;

import org.json.JSONObject;

class UnreadMessageListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager socket;

    UnreadMessageListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        JSONObject obj = (JSONObject) args[0];
        Log.e("------Socket----", "未读：" + obj);
        LzyResponse<UnReadMsgEntity> unReadMsgResponse = com.alibaba.fastjson.JSON.parseObject(obj.toString(), new UnreadResponseType(this), new com.alibaba.fastjson.parser.Feature[0]);
        UnReadMsgEntity entity = unReadMsgResponse.getData();
        String sessionId = entity.getSessionId();
        entity.setSessionId(sessionId + UserPrefs.getUserId(AppContext.getInstance()));
        // Only the summary's own content is rewritten; the messages in msgList keep their text.
        if (entity.getType() >= 20 && entity.getType() < 99 && entity.getType() != 30) {
            if (entity.getType() == 54) {
                return;
            }
            entity.setTip_type(entity.getType());
            entity.setType(10);
            String content = entity.getContent();
            if (content.contains("{}")) {
                content = content.replace("{}", "\"" + entity.getFromUser().getNickname() + "\"");
            }
            if (content.contains("()")) {
                content = content.replace("()", "\"" + entity.getFromUser().getNickname() + "\"");
            }
            entity.setContent(content);
            entity.getBodies().setContent(content);
        }
        // Each listed message gets the suffix separately, so "s5" with user 7 becomes "s57",
        // matching the keys used for live messages.
        for (ChatMessage msg : entity.getMsgList()) {
            msg.setSessionId(msg.getSessionId() + UserPrefs.getUserId(AppContext.getInstance()));
        }
        if (entity.getTip_type() == 90) {
            entity.setType(90);
        }
        // insertOrReplaceInTx writes the whole list in one transaction; the summary entity itself
        // is not stored.
        AppContext.getInstance().getDao().getChatMessageDao().insertOrReplaceInTx(entity.getMsgList());
        Log.e("SocketEvent", "未读：" + entity.getSessionId());
        Log.e("SocketEvent", "未读数：" + entity.getMsgList().size());
        org.greenrobot.eventbus.EventBus.getDefault().post(entity);
    }
}
