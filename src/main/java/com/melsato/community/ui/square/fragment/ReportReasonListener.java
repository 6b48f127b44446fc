/*
 * Sends the report with the chosen reason's text and the post's id and author; the success toast
 * is shown before the request is even made.
 */
package com.melsato.community.ui.square.fragment;

class ReportReasonListener implements com.lxj.xpopup.interfaces.OnSelectListener {
    final ReportMenuListener parent;

    ReportReasonListener(ReportMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSelect(int position, String reason) {
        parent.parentListener.fragment.showToast("举报成功");
        parent.parentListener.fragment.reportPost(parent.post.id, parent.post.userid, reason);
    }
}
