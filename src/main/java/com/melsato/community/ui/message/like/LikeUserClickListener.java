package com.melsato.community.ui.message.like;

import android.view.View;

import com.melsato.community.entity.Like;
import com.melsato.community.ui.user.UserHomeActivity;
import com.chad.library.a.a.c.g_2;
import com.chad.library.a.a.i_2;

class LikeUserClickListener implements g_2 {
    final LikeActivity activity;
    LikeUserClickListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i_2<?, ?> adapter, View view, int position) {
        // Items in this adapter must be Like. Opens UserHomeActivity for like.userid, passing 2
        // unchanged.
        Like like = (Like) adapter.j(position);
        UserHomeActivity.start(activity.mContext, 2,like.userid);
    }
}
