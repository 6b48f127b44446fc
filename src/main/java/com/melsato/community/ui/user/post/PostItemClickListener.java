/*
 * Opens the post detail screen with the post id when a post row itself is tapped, ignoring rapid
 * repeats. A null item at that position shows an error toast instead.
 */
package com.melsato.community.ui.user.post;

import android.view.View;

import com.melsato.community.entity.Post;
import com.melsato.community.ui.detail.PostContentActivity;
import com.melsato.community.utils.DateTimeUtils;

class PostItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    final UserPostFragment fragment;

    PostItemClickListener(UserPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (DateTimeUtils.isRapidRepeat()) return;
        Post post = (Post) adapter.getItem(position);
        if (post != null) {
            PostContentActivity.start(fragment.getActivity(), post.id);
        } else {
            fragment.showToast("数据错误，请联系管理员！ ");
        }
    }
}
