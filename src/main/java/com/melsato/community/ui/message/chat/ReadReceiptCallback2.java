/*
 * Handles the server's reply to a read mark in the assistant chat: any non-empty reply sets the
 * conversation's unread count to 0 and saves the conversation with insertOrReplace.
 */
package com.melsato.community.ui.message.chat;

import android.util.Log;

import io.socket.client.Ack;

/**
 * 小助手已读消息的回执回调
 */
class ReadReceiptCallback2 implements Ack {

    final LittleAssistantActivity activity;

    ReadReceiptCallback2(LittleAssistantActivity littleAssistantActivity) {
        this.activity = littleAssistantActivity;
    }

    public void call(Object... args) {
        // The log line checks for null and empty args itself, so it is safe to run before the
        // check below.
        Log.e("标记已读", args==null||args.length<=0?"已读消息回执==空":"已读消息回执=="+args[0].toString());
        // With no reply arguments, the unread count is left as it was.
        if (args != null&&args.length>0) {
            activity.conversation.setUnReadCount(0);

            activity.conversationDao.insertOrReplace(activity.conversation);
        }
    }
}
