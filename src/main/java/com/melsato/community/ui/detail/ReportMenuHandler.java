/*
 * Handles the one-item report menu. Any selection opens a centred list of four report reasons, and
 * the chosen one goes to ReportReasonHandler.
 */
package com.melsato.community.ui.detail;

import com.lxj.xpopup.XPopup;

class ReportMenuHandler implements com.lxj.xpopup.interfaces.OnSelectListener {

    final PostContentActivity activity;

    ReportMenuHandler(PostContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int menuPosition, String menu) {
        new XPopup.Builder(activity.context)
                .asCenterList("请选择举报原因", new String[]{"广告", "盗用内容", "骗子", "威胁"}, new ReportReasonHandler(this))
                .show();

    }
}
