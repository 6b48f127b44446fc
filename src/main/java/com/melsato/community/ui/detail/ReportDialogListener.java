/*
 * Handles a pick from the first menu by ignoring both arguments and opening a second centered list
 * of four report reasons. ReportReasonListener handles the pick from that list.
 */
package com.melsato.community.ui.detail;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

class ReportDialogListener implements OnSelectListener {

  final PostContentActivity activity;

  ReportDialogListener(PostContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSelect(int which, String reason) {
    new XPopup.Builder(activity.context)
            .asCenterList("请选择举报原因", new String[]{"广告", "盗用内容", "骗子", "威胁"},  new ReportReasonListener(this))
            .show();
  }
}
