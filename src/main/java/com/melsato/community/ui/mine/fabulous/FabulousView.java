/*
 * Callback through which the liked-posts presenter delivers one page of posts.
 */
package com.melsato.community.ui.mine.fabulous;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.SelPosts;

public interface FabulousView extends MvpView {
    void showPosts(SelPosts posts);
}
