/*
 * Socket.IO acknowledgement for a read receipt. It only logs the server's first reply argument, or
 * a placeholder text when the reply is empty, at error level.
 */
package com.melsato.community.ui.message.chat;

import android.util.Log;

import io.socket.client.Ack;

class ReadReceiptCallback implements Ack {
    final ChatActivity activity;

    ReadReceiptCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        if (args != null && args.length > 0) {
            Log.e("标记已读", "已读消息回执==" + args[0].toString());
        } else {
            Log.e("标记已读", "已读消息回执==空");
        }
    }
}
