/*
 * Handles the single report menu item by opening a centred list of report reasons. It carries the
 * post along so ReportReasonListener can send it. position and text are not read, since the menu
 * has one entry.
 */
package com.melsato.community.ui.square.fragment;

import com.melsato.community.entity.Post;
import com.lxj.xpopup.XPopup;

class ReportMenuListener implements com.lxj.xpopup.interfaces.OnSelectListener {
    final PostChildClickListener parentListener;
    final Post post;

    ReportMenuListener(PostChildClickListener parentListener, Post data) {
        this.parentListener = parentListener;
        this.post = data;
    }

    @Override
    public void onSelect(int position, String text) {
        new XPopup.Builder(parentListener.fragment.getContext())
                .asCenterList("请选择举报原因", new String[]{"广告", "盗用内容", "骗子", "威胁"}, new ReportReasonListener(this))
                .show();
    }
}
