package com.melsato.community.ui.message.like;

import android.view.View;

import com.melsato.community.entity.Like;
import com.melsato.community.ui.detail.PostContentActivity;
import com.chad.library.a.a.c.e_2;
import com.chad.library.a.a.i_2;

class LikePostClickListener implements e_2 {

    final LikeActivity activity;

    LikePostClickListener(LikeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(i_2 adapter, View view, int position) {
        // Items must be Like or the cast fails. Opens the post given by like.posts_id.
        Like like = (Like) adapter.j(position);
        PostContentActivity.start(activity.mContext, like.posts_id);
    }

}
