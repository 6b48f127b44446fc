/*
 * Handles the socket acknowledgement for a message sent in the assistant chat. The first argument
 * is parsed into a Response2<ChatMessage>. Code 1 moves the stored row to the server's message id
 * and posts a success ConversationUpdateEvent; any other code marks the message failed and posts a
 * failure event. The message is then saved, and ChatAdapterRefreshRunnable is posted to the UI
 * thread.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.entity.event.ConversationUpdateEvent;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.Response2;
import com.melsato.community.utils.GsonHolder;

import io.socket.client.Ack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 小助手发送消息回调
 */
class SendMessageCallback3 implements Ack {

    final LittleAssistantActivity activity;
    final ChatMessage message;
    /**
     * Passed in by the creator; call itself does not read it.
     */
    final int position;

    SendMessageCallback3(LittleAssistantActivity littleAssistantActivity, ChatMessage chatMessage, int i) {
        this.activity = littleAssistantActivity;
        this.message = chatMessage;
        this.position = i;
    }

    public void call(Object... args) {
        // A reply with no arguments changes nothing, and the message keeps its current status.
        if (args.length > 0) {
            JSONObject jsonObject = (JSONObject) args[0];
            Response2<ChatMessage> response = (Response2<ChatMessage>)
                    GsonHolder.getInstance().getGson().fromJson(jsonObject.toString(), new ChatMessageRetryResponseType(this).getType());

            if (response.getCode() == 1) {
                // The old row is deleted before the id changes; otherwise insertOrReplaceInTx
                // would keep it next to the row under the new key.
                this.activity.daoSession.getChatMessageDao().deleteByKey(message.getMsgId());
                this.message.msgStatus = 0;
                this.message.setMsgId(response.getData().getMsgId());

                // The true flag goes with code 1 and false with any other code.
                EventBus.getDefault().post(new ConversationUpdateEvent(this.message, true));
            } else {
                this.message.msgStatus = 1;
                EventBus.getDefault().post(new ConversationUpdateEvent(this.message, false));
            }

            // The message is saved after the events are posted, with its status and id already
            // updated.
            this.activity.daoSession.getChatMessageDao().insertOrReplaceInTx(new ChatMessage[]{message});
            activity.runOnUiThread(new ChatAdapterRefreshRunnable(this));
        }
    }
}
