/*
 * Second step of reporting. Choosing the attached menu entry opens a centered list of four
 * reasons, and the pick is passed to ReportOptionListener. The post captured at construction is
 * always the one reported.
 */
package com.melsato.community.ui.search.posts;

import com.melsato.community.entity.Post;
import com.lxj.xpopup.XPopup;

class ReportMenuListener implements com.lxj.xpopup.interfaces.OnSelectListener {
    final PostItemChildClickListener outer;
    final Post post;

    ReportMenuListener(PostItemChildClickListener outer, Post post) {
        this.outer = outer;
        this.post = post;
    }

    @Override
    public void onSelect(int position, String text) {
        new XPopup.Builder(outer.fragment.getActivity())
                .asCenterList("",
                        new String[]{"", "", "", ""}
                        , new ReportOptionListener(this))
                .show();
    }
}
