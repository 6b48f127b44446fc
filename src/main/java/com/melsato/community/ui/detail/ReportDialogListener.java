package com.melsato.community.ui.detail;

import com.lxj.xpopup.a_2;
import com.lxj.xpopup.c.f_2;

class ReportDialogListener implements f_2 {

  final PostContentActivity activity;

  ReportDialogListener(PostContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(int which, String reason) {
    // Both arguments are ignored. The picked reason string is what reaches the report.
    new a_2.a_3(activity.context)
            .a("请选择举报原因", new String[]{"广告", "盗用内容", "骗子", "威胁"},  new ReportReasonListener(this))
            .n();
  }
}
