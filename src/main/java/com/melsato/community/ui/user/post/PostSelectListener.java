/*
 * Adapter callback that runs when a post is reported as viewed and asks the fragment to request a
 * view count for it, using the fragment's current token.
 */
package com.melsato.community.ui.user.post;

import com.melsato.community.ui.square.adapter.PostAdapter;

class PostSelectListener implements PostAdapter.PostViewedListener {
    final UserPostFragment fragment;

    PostSelectListener(UserPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostViewed(String id) {
        fragment.requestViewCount(fragment.token, id);
    }
}
