/*
 * Processes one incoming private chat message along the same path as group messages, with two
 * extra steps. Messages whose session id is the current user's own id are ignored. Call records
 * (types 5 and 6) get an end type from their duration and the ChatFlags.chatPending flag. Every
 * message that passes the checks is stored and posted on EventBus.
 */
package com.melsato.community.session;

import android.text.TextUtils;
import android.util.Log;

import com.melsato.community.AppContext;
import com.melsato.community.entity.base.LzyResponse;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.utils.UserPrefs;

import org.json.JSONObject;

class SingleMessageListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager socket;

    SingleMessageListener(SocketManager socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        JSONObject obj = (JSONObject) args[0];
        Log.e("----Socket----单聊：", "obj:" + obj.toString());
        LzyResponse<ChatMessage> chatMessageLzyResponse = com.alibaba.fastjson.JSON.parseObject(obj.toString(), new SingleMessageResponseType(this), new com.alibaba.fastjson.parser.Feature[0]);
        ChatMessage mMsg = chatMessageLzyResponse.getData();
        if (mMsg == null) {
            return;
        }
        if (TextUtils.isEmpty(mMsg.getSessionId())) {
            return;
        }
        // A session id equal to the user's own id, such as "7" for user 7, is skipped before the
        // suffix is added.
        if (TextUtils.equals(mMsg.getSessionId(), UserPrefs.getUserId(AppContext.getInstance()) + "")) {
            return;
        }
        String sessionId = mMsg.getSessionId();
        mMsg.setSessionId(sessionId + UserPrefs.getUserId(AppContext.getInstance()));
        // Types 20..98 (except 30) are tips; placeholders take the user nicknames
        if (mMsg.getType() >= 20 && mMsg.getType() < 99 && mMsg.getType() != 30) {
            if (mMsg.getType() == 54) {
                return;
            }
            // Same tip rewrite as for group messages: type moves to tip_type, type becomes 10, and
            // placeholders take quoted nicknames.
            mMsg.setTip_type(mMsg.getType());
            mMsg.setType(10);
            String content = mMsg.getContent();
            if (content.contains("{}")) {
                content = content.replace("{}", "\"" + mMsg.getFrom_user().getNickname() + "\"");
            }
            if (content.contains("()")) {
                content = content.replace("()", "\"" + mMsg.getTo_user().getNickname() + "\"");
            }
            mMsg.setContent(content);
            mMsg.getBodies().setContent(content);
        }
        // Deletes any stored copy with this msgId; the message is saved again at the end.
        if (mMsg.getTip_type() == 80) {
            mMsg.setType(80);
            AppContext.getInstance().getDao().getChatMessageDao().deleteByKey(mMsg.getMsgId());
            Log.i("del", "" + mMsg.getMsgId());
        }
        // A call record gets end type 0 when a duration was recorded, 2 when chatPending is set,
        // and 1 otherwise. The two halves of the condition differ only in the sender check, so
        // together they hold whenever chatPending is set. The flag is then cleared, so it affects
        // only one record.
        if (mMsg.getType() == 5 || mMsg.getType() == 6) {
            if (mMsg.getBodies().getDuration() != 0) {
                mMsg.getBodies().setEnd_type(0);
            } else if ((ChatFlags.chatPending && mMsg.getFrom_user().getId() == UserPrefs.getUserId(AppContext.getInstance())) || (ChatFlags.chatPending && mMsg.getFrom_user().getId() != UserPrefs.getUserId(AppContext.getInstance()))) {
                mMsg.getBodies().setEnd_type(2);
            } else {
                mMsg.getBodies().setEnd_type(1);
            }
            ChatFlags.chatPending = false;
        }
        if (mMsg.getTip_type() == 90) {
            mMsg.setType(90);
        }
        AppContext.getInstance().getDao().getChatMessageDao().insertOrReplace(mMsg);
        org.greenrobot.eventbus.EventBus.getDefault().post(mMsg);
    }
}
