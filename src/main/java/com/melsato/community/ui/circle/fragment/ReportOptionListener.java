/*
 * First step of reporting a post: picking any option in the first popup opens a centered list of
 * four reasons. ReportReasonSelectListener handles the chosen reason and reaches the fragment and
 * the post through this object.
 */
package com.melsato.community.ui.circle.fragment;

import com.melsato.community.entity.Post;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

class ReportOptionListener implements OnSelectListener {
    final CircleChildClickListener postItemListener;
    final Post post;

    ReportOptionListener(CircleChildClickListener postItemListener, Post post) {
        this.postItemListener = postItemListener;
        this.post = post;
    }

    @Override
    public void onSelect(int position, String text) {

        // The picked position and text are ignored, so every selection leads to the reason list of
        // ads, stolen content, scammer and threat.
        new XPopup.Builder(postItemListener.fragment.getContext())
                .asCenterList("请选择举报原因", new String[]{"广告", "盗用内容", "骗子", "威胁"}, new ReportReasonSelectListener(this))
                .show();
    }
}
