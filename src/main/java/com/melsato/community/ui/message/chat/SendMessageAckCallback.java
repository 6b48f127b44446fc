/*
 * Handles the socket acknowledgement for a message sent from GroupChatActivity, on top of
 * AckTimer's timeout handling. An empty first argument with "No Ack" as the second marks the
 * message failed, status 1. A JSON reply stops the timer and is parsed as Response2<ChatMessage>.
 * Code 1 marks the message sent, status 0, gives it the server's id and updates the conversation;
 * any other code marks it failed. For any non-null arguments, the message is then saved and its
 * chat row is refreshed on the UI thread.
 */
package com.melsato.community.ui.message.chat;

import android.text.TextUtils;
import android.util.Log;

import com.melsato.community.entity.event.ConversationUpdateEvent;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.http.response.Response2;
import com.melsato.community.session.AckTimer;
import com.melsato.community.utils.GsonHolder;

import org.json.JSONObject;

class SendMessageAckCallback extends AckTimer {
  final ChatMessage message;

  final GroupChatActivity activity;

  SendMessageAckCallback(GroupChatActivity activity, long timeout, ChatMessage message) {
    super(timeout);
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void call(Object... args) {
    super.call(args);
    if (args == null) {
      return;
    }
    // The cast below requires a non-empty first argument to be a JSONObject.
    if (TextUtils.isEmpty(args[0].toString())) {
      if (args[1].toString().equalsIgnoreCase("No Ack")) {
        Log.e("ACK_SOCKET", "AckWithTimeOut : " + args[1].toString());
        message.msgStatus = 1;
      }
    } else {
      cancelTimer();
      Log.e("ACK_SOCKET", "AckWithTimeOut : " + args[0].toString());
      JSONObject jsonObject = (JSONObject) args[0];
      Response2<ChatMessage> response = GsonHolder.getInstance().getGson().fromJson(jsonObject.toString(),
          new ChatMessageResponseCallback(this).getType());
      Log.e("----主动发送消息Status", "" + message.msgStatus);
      Log.e("----主动发送消息Code", "" + response.getCode());
      if (response.getCode() == 1) {
        // The row under the previous id is deleted before the id changes; otherwise
        // insertOrReplace further down would leave a second stored copy under that old key.
        activity.daoSession.getChatMessageDao().deleteByKey(message.getMsgId());
        message.msgStatus = 0;
        message.setMsgId(response.getData().getMsgId());
        GroupChatActivity.updateMessageId(activity, message.getMsgId());
        activity.onUpdateConversationItem(new ConversationUpdateEvent(message, true));
      } else {
        message.msgStatus = 1;
        activity.onUpdateConversationItem(new ConversationUpdateEvent(message, false));
      }
    }
    // This also runs when the first argument is empty but the second is not "No Ack"; the message
    // is then saved with its status unchanged.
    activity.daoSession.getChatMessageDao().insertOrReplace(message);
    activity.runOnUiThread(new InsertMessageRunnable(this));
  }
}
