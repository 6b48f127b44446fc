/*
 * Presenter contract for a post list tab; each method takes a signed JSON request string.
 */
package com.melsato.community.ui.circle.fragment;

import com.melsato.community.base.mvp.MvpPresenter;

public interface CircleListPresenter extends MvpPresenter<CircleListView> {
    void loadPosts(String json);
    void likePost(String json);
    void reportPost(String json);
    void followUser(String json);
}
