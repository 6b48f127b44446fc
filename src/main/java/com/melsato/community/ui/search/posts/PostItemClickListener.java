package com.melsato.community.ui.search.posts;

import android.view.View;

import com.melsato.community.entity.Post;
import com.melsato.community.ui.detail.PostContentActivity;

class PostItemClickListener implements com.chad.library.a.a.c.g_2 {
    final SearchPostListFragment fragment;

    PostItemClickListener(SearchPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.chad.library.a.a.i_2<?, ?> adapter, View view, int position) {
        Post item = (Post) adapter.j(position);
        if (item != null) {
            PostContentActivity.start(fragment.getActivity(), item.id);
        } else {
            fragment.showToast("");
        }
    }
}
