/*
 * Handles the socket acknowledgement for a chat message sent from LittleAssistantActivity, as an
 * AckTimer with a timeout. A non-empty first argument stops the timer and is read as a JSON reply:
 * code 1 makes the message take the server's id and creation time and reports success through
 * EventBus, and any other code sets status 1 and reports failure. A second argument equal to "No
 * Ack", ignoring case, also sets status 1.
 */
package com.melsato.community.ui.message.chat;

import android.text.TextUtils;
import android.util.Log;

import com.melsato.community.entity.event.ConversationUpdateEvent;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.Response2;
import com.melsato.community.session.AckTimer;
import com.melsato.community.utils.GsonHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class ChatMessageAckCallback extends AckTimer {

    final LittleAssistantActivity activity;
    final ChatMessage message;

    ChatMessageAckCallback(LittleAssistantActivity activity, long timeout, ChatMessage message) {
        super(timeout);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void call(final Object... args) {
        // super.call runs first so the AckTimer base sees every acknowledgement before this class
        // handles it.
        super.call(args);

        Log.e("-----单聊发送", "args:" + args.toString());
        if (args != null) {
            if (args.length <= 0) {
                return;
            } else {
                if (!TextUtils.isEmpty(args[0].toString())) {
                    cancelTimer();
                    Log.e("ACK_SOCKET", "AckWithTimeOut : " + args[0].toString());
                    // args[0] must be a JSONObject here; its text is parsed by Gson into
                    // Response2<ChatMessage> using the type token.
                    JSONObject s = (JSONObject) args[0];
                    Response2<ChatMessage> response = GsonHolder.getInstance().getGson().fromJson
                            (s.toString(), new ChatMessageResponseType(this).getType());
                    if (response.getCode() == 1) {
                        // The row stored under the old id is deleted before setMsgId replaces it;
                        // the later insertOrReplace writes under the server id, so without this
                        // delete a second row would remain.
                        activity.daoSession.getChatMessageDao().deleteByKey(message.getMsgId());
                        message.msgStatus = 0;
                        message.setMsgId(response.getData().getMsgId());
                        message.setCreateTime(response.getData().getCreateTime());
                        EventBus.getDefault().post(new ConversationUpdateEvent(message, true));
                    } else {
                        message.msgStatus = 1;
                        EventBus.getDefault().post(new ConversationUpdateEvent(message, false));
                    }
                } else if (args[1].toString().equalsIgnoreCase("No Ack")) {
                    Log.e("ACK_SOCKET", "AckWithTimeOut : " + args[1].toString());
                    message.msgStatus = 1;
                }
            }
            // Reached for all non-empty args. It saves the message, then refreshes its row, wherever
            // later messages have moved it, on the UI thread.
            activity.daoSession.getChatMessageDao().insertOrReplaceInTx(new ChatMessage[]{message});
            activity.runOnUiThread(() -> {
                int position = activity.chatAdapter.getItemPosition(message);
                if (position >= 0) {
                    activity.chatAdapter.setData(position, message);
                }
            });
        }
    }
}
