package com.melsato.community.ui.message.comment;

import android.view.View;

import com.melsato.community.entity.Discuss;
import com.melsato.community.ui.detail.PostContentActivity;
import com.chad.library.a.a.c.e_2;
import com.chad.library.a.a.i_2;

class CommentPostClickListener implements e_2 {

    final CommentActivity activity;

    CommentPostClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void a(i_2 adapter, View view, int position) {
        // Uses the same Discuss cast as the user listener, then opens PostContentActivity for
        // discuss.posts_id.
        Discuss discuss = (Discuss) adapter.j(position);
        PostContentActivity.start(activity.context, discuss.posts_id);
    }
}
