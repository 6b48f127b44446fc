package com.melsato.community.ui.message.comment;

import com.scwang.smartrefresh.layout.a.k_2;
import com.scwang.smartrefresh.layout.e.c_2;

class CommentRefreshListener implements c_2 {

    final CommentActivity activity;

    CommentRefreshListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void a(k_2 refreshLayout) {
        // Resets to page 1 before loading, so showComments replaces the list instead of appending.
        activity.page = 1;
        activity.loadComments(activity.token, activity.page);
    }
}
