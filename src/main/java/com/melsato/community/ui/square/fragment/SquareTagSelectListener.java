/*
 * Turns each PostAdapter post-viewed callback into fragment.countView. It pairs the fragment's
 * current token with the text the adapter reports.
 */
package com.melsato.community.ui.square.fragment;

import com.melsato.community.ui.square.adapter.PostAdapter;

class SquareTagSelectListener implements PostAdapter.PostViewedListener {
    SquareTagSelectListener(BasesSquareListFragment fragment) {
        this.fragment = fragment;
    }

    final BasesSquareListFragment fragment;

    @Override
    public void onPostViewed(String text) {
        fragment.countView(fragment.token, text);
    }
}
