/*
 * Opens the post detail screen for a tapped row, passing the post id; a null item shows an error
 * toast instead of navigating.
 */
package com.melsato.community.ui.square.fragment;

import android.view.View;

import com.melsato.community.entity.Post;
import com.melsato.community.ui.detail.PostContentActivity;

class PostItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    final BasesSquareListFragment fragment;

    PostItemClickListener(BasesSquareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Post data = (Post) adapter.getItem(position);
        if (data != null) {
            PostContentActivity.start(fragment.getActivity(), data.id);
        } else {
            fragment.showToast("数据错误，请联系管理员！ ");
        }
    }
}
