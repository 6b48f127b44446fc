package com.melsato.community.ui.message.like;

import com.scwang.smartrefresh.layout.a.k_2;
import com.scwang.smartrefresh.layout.e.c_2;

class LikeRefreshListener implements c_2 {

    final LikeActivity activity;

    LikeRefreshListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k_2 refreshLayout) {
        // Resetting to 1 makes showLikes take its first-page path for the result.
        activity.page = 1;
        activity.loadPage(activity.token, activity.page);
    }
}
