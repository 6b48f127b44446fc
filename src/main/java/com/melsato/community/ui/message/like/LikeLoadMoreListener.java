package com.melsato.community.ui.message.like;

import com.scwang.smartrefresh.layout.a.e_2;
import com.scwang.smartrefresh.layout.a.k_2;

class LikeLoadMoreListener implements e_2 {

    final LikeActivity activity;

    LikeLoadMoreListener(LikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k_2 refreshLayout) {
        // Raised before the request, so showLikes sees the new page number.
        activity.page++;
        activity.loadPage(activity.token, activity.page);
    }

}
