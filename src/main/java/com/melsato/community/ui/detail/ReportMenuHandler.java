package com.melsato.community.ui.detail;

import com.lxj.xpopup.a_2;

class ReportMenuHandler implements com.lxj.xpopup.c.f_2 {

    final PostContentActivity activity;

    ReportMenuHandler(PostContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int menuPosition, String menu) {
        new a_2.a_3(activity.context)
                .a("请选择举报原因", new String[]{"广告", "盗用内容", "骗子", "威胁"}, new ReportReasonHandler(this))
                .n();

    }
}
