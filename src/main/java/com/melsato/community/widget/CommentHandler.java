package com.melsato.community.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of CommentPopup; message 1 reloads the first page of comments.
 */
class CommentHandler extends Handler {
    final CommentPopup popup;

    CommentHandler(CommentPopup popup) {
        super(Looper.getMainLooper());
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            popup.loadComments(popup.post.id);
        }
    }
}
