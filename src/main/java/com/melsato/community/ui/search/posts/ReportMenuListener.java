package com.melsato.community.ui.search.posts;

import com.melsato.community.entity.Post;
import com.lxj.xpopup.a_2;

class ReportMenuListener implements com.lxj.xpopup.c.f_2 {
    final PostItemChildClickListener outer;
    final Post post;

    ReportMenuListener(PostItemChildClickListener outer, Post post) {
        this.outer = outer;
        this.post = post;
    }

    @Override
    public void a(int position, String text) {
        new a_2.a_3(outer.fragment.getActivity())
                .a("",
                        new String[]{"", "", "", ""}
                        , new ReportOptionListener(this))
                .n();
    }
}
