/*
 * Forwards each post-viewed event from PostAdapter to the fragment's recordView, pairing the post
 * id with the fragment's current token.
 */
package com.melsato.community.ui.circle.fragment;

import com.melsato.community.ui.square.adapter.PostAdapter;

class CircleKeywordSelectListener implements PostAdapter.PostViewedListener {
    final CircleListFragment fragment;

    CircleKeywordSelectListener(CircleListFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onPostViewed(String postId) {
        fragment.recordView(fragment.token, postId);
    }
}
