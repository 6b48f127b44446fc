/*
 * Handles the choice from a post's one-item action menu, using the post captured when the menu was
 * built. Both position and reason are ignored, since the menu holds a single entry.
 */
package com.melsato.community.ui.user.post;

import com.melsato.community.entity.Post;
import com.lxj.xpopup.XPopup;

class PostMenuSelectListener implements com.lxj.xpopup.interfaces.OnSelectListener {
    final PostChildClickListener childListener;

    final Post post;

    PostMenuSelectListener(PostChildClickListener childListener, Post post) {
        this.childListener = childListener;
        this.post = post;
    }

    @Override
    public void onSelect(int position, String reason) {
        UserPostFragment fragment = childListener.fragment;

        // Own posts lead to a delete confirmation whose confirm button requests deletion; other
        // users' posts lead to a list of four report reasons.
        if (fragment.isSelf) {
            XPopup.Builder builder = new XPopup.Builder(fragment.getContext());
            builder.setPopupCallback(new DeletePostObtainListener(this));
            builder.asConfirm("温馨提示", "确定删除帖子吗？", new DeletePostConfirmListener(this), null, false)
                    .show();
        } else {
            String[] types = new String[]{"广告", "盗用内容", "骗子", "威胁"};
            XPopup.Builder builder = new XPopup.Builder(fragment.getContext());
            builder.asCenterList("请选择举报原因", types, new ReportReasonSelectListener(this))
                    .show();
        }
    }
}
