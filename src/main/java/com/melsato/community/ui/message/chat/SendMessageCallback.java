/*
 * Socket.IO acknowledgement for one sent message at a known adapter position. The reply is parsed
 * into a Response2 of ChatMessage. Code 1 marks the message sent and takes the server's id, and
 * any other code marks it failed. Either way the row is written to the database and the adapter
 * row is refreshed on the UI thread.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.entity.event.ConversationUpdateEvent;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.Response2;
import com.melsato.community.utils.GsonHolder;

import io.socket.client.Ack;

import org.json.JSONObject;

class SendMessageCallback implements Ack {
    final ChatActivity chatActivity;
    final ChatMessage message;
    final int position;

    SendMessageCallback(ChatActivity chatActivity, ChatMessage message, int position) {
        this.chatActivity = chatActivity;
        this.message = message;
        this.position = position;
    }

    @Override
    public void call(Object... args) {
        // Expects the first argument to be a JSONObject; anything else fails the cast.
        JSONObject jsonObject = (JSONObject) args[0];
        String response = jsonObject.toString();
        Response2<ChatMessage> netResponse = (Response2<ChatMessage>) GsonHolder.getInstance().getGson().fromJson(response, new ChatSendResponseCallback(this).getType());
        // 发送成功之后
        if (netResponse.getCode() == 1) {
            // 删除之前的消息
            chatActivity.daoSession.getChatMessageDao().deleteByKey(message.getMsgId());
            // 更新当前信息
            message.msgStatus = 0;
            // Must come after the delete above, which still needs the old local id as its key.
            message.setMsgId(netResponse.getData().getMsgId());
            chatActivity.sendReadReceipt(message.getMsgId(), message.from_user.getId());
            // 更新会话列表里面对应项状态
            chatActivity.onUpdateConversationItem(new ConversationUpdateEvent(message, true));
        } else {
            // The id is left unchanged here, so the write below replaces the same row.
            message.msgStatus = 1;
            chatActivity.onUpdateConversationItem(new ConversationUpdateEvent(message, false));
        }
        // 更新消息
        chatActivity.daoSession.getChatMessageDao().insertOrReplaceInTx(new ChatMessage[]{message});
        // 刷新adapter
        NotifyAdapterRunnable notifyAdapterRunnable = new NotifyAdapterRunnable(this);
        // The adapter may only be changed on the UI thread, so the update is posted there rather
        // than run here.
        chatActivity.runOnUiThread(notifyAdapterRunnable);
    }
}
