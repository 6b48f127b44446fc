package com.melsato.community.ui.message.comment;

import android.view.View;

import com.melsato.community.entity.Discuss;
import com.melsato.community.ui.user.UserHomeActivity;
import com.chad.library.a.a.c.g_2;
import com.chad.library.a.a.i_2;

class CommentUserClickListener implements g_2 {

    final CommentActivity activity;

    CommentUserClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void a(i_2<?, ?> adapter, View view, int position) {
        // The adapter must hold only Discuss items, or this cast throws.
        Discuss discuss = (Discuss) adapter.j(position);
        // Opens the commenter's home page for discuss.userid.
        UserHomeActivity.start(activity.context, 2, discuss.userid);
    }
}
