/*
 * Pull-up handler that advances LikeActivity's page counter and requests that page with the stored
 * token; showLikes then appends because page is above 1.
 */
package com.melsato.community.ui.message.like;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

class LikeLoadMoreListener implements OnLoadMoreListener {

    final LikeActivity activity;

    LikeLoadMoreListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.page++;
        activity.loadPage(activity.token, activity.page);
    }

}
