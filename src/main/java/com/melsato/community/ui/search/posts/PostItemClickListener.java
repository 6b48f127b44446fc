/*
 * Opens the full post screen for a tapped row by passing the post's id to PostContentActivity.
 * When the adapter has no item at that position, it shows a toast instead.
 */
package com.melsato.community.ui.search.posts;

import android.view.View;

import com.melsato.community.entity.Post;
import com.melsato.community.ui.detail.PostContentActivity;

class PostItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    final SearchPostListFragment fragment;

    PostItemClickListener(SearchPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Post item = (Post) adapter.getItem(position);
        if (item != null) {
            PostContentActivity.start(fragment.getActivity(), item.id);
        } else {
            fragment.showToast("");
        }
    }
}
