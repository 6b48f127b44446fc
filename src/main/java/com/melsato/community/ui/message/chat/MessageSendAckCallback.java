/*
 * Handles the socket acknowledgement, or its timeout, for one sent chat message. It updates the
 * message's status and id, saves it to greenDAO, notifies the conversation list and finally asks
 * AckUiUpdater to redraw the row on the UI thread.
 */
package com.melsato.community.ui.message.chat;

import android.text.TextUtils;
import android.util.Log;

import com.melsato.community.entity.event.ConversationUpdateEvent;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.session.AckTimer;
import com.melsato.community.http.response.Response2;
import com.melsato.community.utils.GsonHolder;

import org.json.JSONObject;

/** Ack timer callback on message sending. */
class MessageSendAckCallback extends AckTimer {

    final ChatActivity activity;
    final ChatMessage message;

    MessageSendAckCallback(ChatActivity activity, long waitingTimeMs, ChatMessage message) {
        super(waitingTimeMs);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void call(Object... objects) {
        // The base AckTimer handling runs first, before this message-specific logic.
        super.call(objects);
        if (objects != null) {
            // An empty first argument means no reply payload arrived. The message is marked with
            // status 1 only when the second argument equals "No Ack", ignoring case.
            if (TextUtils.isEmpty(objects[0].toString())) {
                if (objects[1].toString().equalsIgnoreCase("No Ack")) {
                    Log.e("ACK_SOCKET", "AckWithTimeOut : " + objects[1].toString());
                    message.msgStatus = 1;
                }
            } else {
                // A real reply arrived, so the pending timeout is stopped before the reply is
                // processed.
                cancelTimer();
                Log.e("ACK_SOCKET", "AckWithTimeOut : " + objects[0].toString());
                JSONObject jsonObject = (JSONObject) objects[0];
                Response2<ChatMessage> response2 = GsonHolder.getInstance().getGson()
                        .fromJson(jsonObject.toString(), new ChatMessageCallback(this).getType());

                // A response code of 1 counts as success. Any other code sets status 1 and reports
                // a failed update.
                if (response2.getCode() == 1) {
                    // The stored row is deleted under the old msgId before the server's id
                    // replaces it; doing it after setMsgId would leave the old row behind next to
                    // the new one.
                    activity.daoSession.getChatMessageDao().deleteByKey(message.getMsgId());
                    message.msgStatus = 0;
                    message.setMsgId(response2.getData().getMsgId());
                    activity.sendReadReceipt(message.getMsgId(), message.getFrom_user().getId());
                    activity.onUpdateConversationItem(new ConversationUpdateEvent(message, true));
                } else {
                    message.msgStatus = 1;
                    activity.onUpdateConversationItem(new ConversationUpdateEvent(message, false));
                }
            }
            // The message is saved in every branch, including a timeout, so the stored status
            // matches what the UI will show.
            activity.daoSession.getChatMessageDao().insertOrReplaceInTx(new ChatMessage[]{message});

            // The adapter refresh is handed to the UI thread through runOnUiThread.
            activity.runOnUiThread(new AckUiUpdater(this));
        }
    }

}
