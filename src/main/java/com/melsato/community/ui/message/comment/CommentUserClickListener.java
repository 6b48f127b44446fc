/*
 * Opens the commenter's home page when a comment row is tapped.
 */
package com.melsato.community.ui.message.comment;

import android.view.View;

import com.melsato.community.entity.Discuss;
import com.melsato.community.ui.user.UserHomeActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

class CommentUserClickListener implements OnItemClickListener {

    final CommentActivity activity;

    CommentUserClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Discuss discuss = (Discuss) adapter.getItem(position);
        // Passes the row's userid to UserHomeActivity.start with the fixed argument 2, the same
        // value the follow listeners pass.
        UserHomeActivity.start(activity.context, 2, discuss.userid);
    }
}
