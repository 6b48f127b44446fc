/*
 * Final step of reporting. After a toast, it sends the chosen reason's text, with the post id and
 * the author id, through the fragment's requestReport.
 */
package com.melsato.community.ui.search.posts;

class ReportOptionListener implements com.lxj.xpopup.interfaces.OnSelectListener {
    final ReportMenuListener menu;

    ReportOptionListener(ReportMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onSelect(int position, String text) {
        menu.outer.fragment.showToast("");
        menu.outer.fragment.requestReport(menu.outer.fragment.token, menu.post.id, menu.post.userid, text);
    }
}
