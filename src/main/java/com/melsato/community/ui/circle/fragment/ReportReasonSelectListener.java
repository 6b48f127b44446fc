/*
 * Second step of reporting: the selected reason text is sent as the report reason for the stored
 * post and its author, with the fragment's current token.
 */
package com.melsato.community.ui.circle.fragment;

import com.lxj.xpopup.interfaces.OnSelectListener;

class ReportReasonSelectListener implements OnSelectListener {
    final ReportOptionListener owner;

    ReportReasonSelectListener(ReportOptionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int position, String text) {
        // The success toast appears before the request is sent, not after a reply.
        owner.postItemListener.fragment.showToast("举报成功");
        owner.postItemListener.fragment.reportPost(owner.postItemListener.fragment.token, owner.post.id, owner.post.userid, text);
    }
}
