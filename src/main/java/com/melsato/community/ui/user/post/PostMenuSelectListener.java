package com.melsato.community.ui.user.post;

import com.melsato.community.entity.Post;
import com.lxj.xpopup.a_2;

/**
 * Handles the one-entry menu opened from the comment button. The entry position is not checked,
 * because isSelf alone decides between delete and report.
 */
class PostMenuSelectListener implements com.lxj.xpopup.c.f_2 {
    final PostChildClickListener childListener;

    final Post post;

    PostMenuSelectListener(PostChildClickListener childListener, Post post) {
        this.childListener = childListener;
        this.post = post;
    }

    @Override
    public void a(int position, String reason) {
        UserPostFragment fragment = childListener.fragment;

        // Own posts ask for delete confirmation; other users' posts ask for a report reason.
        if (fragment.isSelf) {
            a_2.a_3 builder = new a_2.a_3(fragment.getContext());
            builder.a(new DeletePostObtainListener(this));
            builder.a("温馨提示", "确定删除帖子吗？", new DeletePostConfirmListener(this), null, false)
                    .n();
        } else {
            // These labels are sent as the report reason text.
            String[] types = new String[]{"广告", "盗用内容", "骗子", "威胁"};
            a_2.a_3 builder = new a_2.a_3(fragment.getContext());
            builder.a("请选择举报原因", types, new ReportReasonSelectListener(this))
                    .n();
        }
    }
}
