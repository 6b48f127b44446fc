/*
 * Callbacks for a post list tab: a page of posts, plus the raw reply text of like, follow and
 * report requests.
 */
package com.melsato.community.ui.circle.fragment;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.CirclePosts;

public interface CircleListView extends MvpView {
    void showPosts(CirclePosts resp);
    void likePost(String resp);
    void followUser(String resp);
    void reportPost(String resp);
}
