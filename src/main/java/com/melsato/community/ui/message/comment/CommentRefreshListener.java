/*
 * Reloads the list from the first page when the user pulls to refresh.
 */
package com.melsato.community.ui.message.comment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class CommentRefreshListener implements OnRefreshListener {

    final CommentActivity activity;

    CommentRefreshListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the call so showComments replaces the list and ends the refresh.
        activity.page = 1;
        activity.loadComments(activity.token, activity.page);
    }
}
