/*
 * Advances the activity's shared page and requests it when the footer pulls for more.
 */
package com.melsato.community.ui.message.comment;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

class CommentLoadMoreListener implements OnLoadMoreListener {

    final CommentActivity activity;

    CommentLoadMoreListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the call so showComments sees a page above 1 and appends.
        activity.page++;
        activity.loadComments(activity.token, activity.page);
    }
}
