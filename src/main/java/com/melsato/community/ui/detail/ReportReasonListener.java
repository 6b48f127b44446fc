/*
 * Submits a report for the post, passing the post id, the author id and the chosen reason label.
 */
package com.melsato.community.ui.detail;

import com.lxj.xpopup.interfaces.OnSelectListener;

class ReportReasonListener implements OnSelectListener {

  final ReportDialogListener parent;

  ReportReasonListener(ReportDialogListener parent) {
    this.parent = parent;
  }

  @Override
  public void onSelect(int which, String reason) {
    // The toast is shown before submitReport is called, so it does not wait for that call's
    // result.
    parent.activity.showToast("举报成功");
    PostContentActivity.submitReport(parent.activity, parent.activity.postInfo.id, parent.activity.postInfo.userid, reason);
  }
}
