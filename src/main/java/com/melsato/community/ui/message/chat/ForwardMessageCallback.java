/*
 * Handles the socket acknowledgement for a forwarded chat message; the timer comes from AckTimer.
 * A non-empty first argument cancels the timer and is parsed into a Response2<ChatMessage>. Code 1
 * moves the stored row to the server's message id; any other code marks the message failed. A "No
 * Ack" second argument also marks it failed. Whenever args is non-null, the message is saved and
 * ForwardFinishRunnable is posted, so the activity closes whether or not sending worked.
 */
package com.melsato.community.ui.message.chat;

import android.text.TextUtils;
import android.util.Log;

import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.event.ChatMessageEvent;
import com.melsato.community.http.response.Response2;
import com.melsato.community.session.AckTimer;
import com.melsato.community.utils.GsonHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class ForwardMessageCallback extends AckTimer {


    /**
     * The message being forwarded; call changes its status, id and create time before saving it.
     */
    final ChatMessage message;
    final MessageForwardActivity activity;

    ForwardMessageCallback(MessageForwardActivity activity, long timeOutCount, ChatMessage message) {
        // timeOutCount is passed on to AckTimer, which owns the timer that call cancels.
        super(timeOutCount);
        this.activity = activity;
        this.message = message;
    }

    public void call(Object... args) {
        // The base class handles the arguments first, before this class reads them.
        super.call(args);
        if (args != null) {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(args[0].toString())) {
                // The timer is cancelled as soon as a non-empty reply arrives.
                cancelTimer();
                Log.e("ACK_SOCKET", "AckWithTimeOut : " + args[0].toString());
                Response2<ChatMessage> response;
                jsonObject = (JSONObject) args[0];
                response = (Response2<ChatMessage>)
                        GsonHolder.getInstance().getGson().fromJson(jsonObject.toString(), new ChatMessageResponseType2(this).getType());

                Log.e("----转发发送消息Status", "" + message.msgStatus);
                Log.e("----转发发送消息Code", "" + response.getCode());
                if (response.getCode() == 1) {
                    // The row under the old local id is deleted first because setMsgId below
                    // changes the key; without this delete, insertOrReplace would leave the old
                    // row behind as a duplicate.
                    this.activity.messageDao.getChatMessageDao().deleteByKey(message.getMsgId());
                    // Status becomes 0 on code 1 and 1 on any other code or on "No Ack".
                    this.message.msgStatus = 0;
                    this.message.setMsgId(response.getData().getMsgId());
                } else {
                    this.message.msgStatus = 1;
                }
                // The create time is reset to the current time on every non-empty reply, whatever
                // the code.
                this.message.setCreateTime(System.currentTimeMillis());

                // Subscribers to ChatMessageEvent receive the updated message, including its new
                // status and id.
                EventBus.getDefault().post(new ChatMessageEvent(this.message));

            } else if (args[1].toString().equalsIgnoreCase("No Ack")) {
                Log.e("ACK_SOCKET", "AckWithTimeOut : " + args[1].toString());
                this.message.msgStatus = 1;


            }
            // 保存数据库消息
            this.activity.messageDao.getChatMessageDao().insertOrReplaceInTx(new ChatMessage[]{this.message});
            // The toast, setResult and finish are posted through runOnUiThread because they touch
            // the activity's UI.
            activity.runOnUiThread(new ForwardFinishRunnable(this));

        }
    }
}
