/*
 * Opens the liked post when a child view in a like row is tapped.
 */
package com.melsato.community.ui.message.like;

import android.view.View;

import com.melsato.community.entity.Like;
import com.melsato.community.ui.detail.PostContentActivity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

class LikePostClickListener implements OnItemChildClickListener {

    final LikeActivity activity;

    LikePostClickListener(LikeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's item at the tapped position must be a Like; its posts_id is passed to
        // PostContentActivity with the activity's context.
        Like like = (Like) adapter.getItem(position);
        PostContentActivity.start(activity.mContext, like.posts_id);
    }

}
