/*
 * Sends a report with the chosen reason text and shows its toast before sending. It needs the
 * postInfo that showDetail sets.
 */
package com.melsato.community.ui.detail;

class ReportReasonHandler implements com.lxj.xpopup.interfaces.OnSelectListener {


    final ReportMenuHandler menuListener;

    ReportReasonHandler(ReportMenuHandler listener) {
        menuListener = listener;
    }

    @Override
    public void onSelect(int reasonPosition, String reason) {

        menuListener.activity.showToast("举报成功");
        // postInfo.userid is sent as the reported user.
        PostContentActivity.submitReport(menuListener.activity, menuListener.activity.postInfo.id, menuListener.activity.postInfo.userid, reason);
    }
}
