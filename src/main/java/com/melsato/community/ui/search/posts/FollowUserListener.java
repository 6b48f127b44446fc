/*
 * Adapter callback fired when a post is viewed. It asks the fragment for a view-count request for
 * that post, using the fragment's current token.
 */
package com.melsato.community.ui.search.posts;

import com.melsato.community.ui.square.adapter.PostAdapter;

class FollowUserListener implements PostAdapter.PostViewedListener {
    final SearchPostListFragment fragment;

    FollowUserListener(SearchPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPostViewed(String puid) {
        fragment.requestViewCount(fragment.token,puid);
    }
}
