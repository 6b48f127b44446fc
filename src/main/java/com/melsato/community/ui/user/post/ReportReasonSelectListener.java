/*
 * Handles the chosen report reason. It shows the success toast first, then sends a report with the
 * post id, the author id and the reason text as listed.
 */
package com.melsato.community.ui.user.post;

import com.melsato.community.entity.Post;

class ReportReasonSelectListener implements com.lxj.xpopup.interfaces.OnSelectListener {
    final PostMenuSelectListener menu;

    ReportReasonSelectListener(PostMenuSelectListener menu) {
        this.menu = menu;
    }

    @Override
    public void onSelect(int reasonPosition, String reason) {
        menu.childListener.fragment.showToast("举报成功");
        UserPostFragment fragment = menu.childListener.fragment;
        Post post = menu.post;
        fragment.requestReport(post.id, post.userid, reason);
    }
}
