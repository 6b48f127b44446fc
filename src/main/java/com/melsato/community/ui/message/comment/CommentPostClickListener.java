/*
 * Opens the post behind a tapped comment notice.
 */
package com.melsato.community.ui.message.comment;

import android.view.View;

import com.melsato.community.entity.Discuss;
import com.melsato.community.ui.detail.PostContentActivity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

class CommentPostClickListener implements OnItemChildClickListener {

    final CommentActivity activity;

    CommentPostClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which showComments fills with Discuss items.
        Discuss discuss = (Discuss) adapter.getItem(position);
        // Starts the post detail screen from the notice's posts_id, whichever child view was
        // tapped.
        PostContentActivity.start(activity.context, discuss.posts_id);
    }
}
