/*
 * Handles the server's acknowledgement of a group chat message sent over Socket.IO. The ack's JSON
 * is parsed with Gson into a Response2 of ChatMessage, then the stored message, the conversation
 * list and the list row at position are updated for either success or failure.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.entity.event.ConversationUpdateEvent;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.Response2;
import com.melsato.community.utils.GsonHolder;

import io.socket.client.Ack;

import org.json.JSONObject;

class SendMessageCallback2 implements Ack {
  final ChatMessage message;

  final int position;

  final GroupChatActivity activity;

  SendMessageCallback2(GroupChatActivity activity, ChatMessage message, int position) {
    this.activity = activity;
    this.message = message;
    this.position = position;
  }

  @Override
  public void call(Object... args) {
    // Assumes the first ack argument is a JSONObject; the cast fails otherwise.
    JSONObject data = (JSONObject) args[0];
    GsonHolder holder=GsonHolder.getInstance();
    Response2<ChatMessage> response = (Response2<ChatMessage>) holder.getGson().fromJson(data.toString(), new ChatMessageResponseToken(this).getType());
    if (response.getCode() == 1) {
      // Code 1 means accepted. The row under the local id is deleted before the server id replaces
      // it, because insertOrReplace keys on the new id and would otherwise leave a second copy.
      activity.daoSession.getChatMessageDao().deleteByKey(message.getMsgId());
      message.msgStatus=0;
      message.setMsgId(response.getData().getMsgId());
      activity.sendReadReceipt(message.getMsgId());
      activity.onUpdateConversationItem(new ConversationUpdateEvent(message,true));
      activity.daoSession.getChatMessageDao().insertOrReplace(message);
      activity.runOnUiThread(new ItemChangeRunnable(this));
    }else{
      message.msgStatus=1;
      activity.onUpdateConversationItem(new ConversationUpdateEvent(message,false));
      activity.daoSession.getChatMessageDao().insertOrReplace(message);
      activity.runOnUiThread(new ItemChangeRunnable(this));
    }
  }
}
