/*
 * Opens the liker's home page when a like row is tapped.
 */
package com.melsato.community.ui.message.like;

import android.view.View;

import com.melsato.community.entity.Like;
import com.melsato.community.ui.user.UserHomeActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

class LikeUserClickListener implements OnItemClickListener {
    final LikeActivity activity;
    LikeUserClickListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tapped item must be a Like; its userid is passed to UserHomeActivity with the
        // constant 2 as the second argument.
        Like like = (Like) adapter.getItem(position);
        UserHomeActivity.start(activity.mContext, 2,like.userid);
    }
}
