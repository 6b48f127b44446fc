/*
 * Pull-down handler that resets LikeActivity to page 1 and reloads it with the stored token, so
 * showLikes replaces the list and ends the refresh.
 */
package com.melsato.community.ui.message.like;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class LikeRefreshListener implements OnRefreshListener {

    final LikeActivity activity;

    LikeRefreshListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadPage(activity.token, activity.page);
    }
}
