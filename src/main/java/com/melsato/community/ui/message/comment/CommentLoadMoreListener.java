package com.melsato.community.ui.message.comment;

import com.scwang.smartrefresh.layout.a.e_2;
import com.scwang.smartrefresh.layout.a.k_2;

class CommentLoadMoreListener implements e_2 {

    final CommentActivity activity;

    CommentLoadMoreListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void a(k_2 refreshLayout) {
        // Increments before loading, so showComments sees a page above 1 and appends.
        activity.page++;
        activity.loadComments(activity.token, activity.page);
    }
}
