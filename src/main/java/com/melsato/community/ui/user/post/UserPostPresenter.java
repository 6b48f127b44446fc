/*
 * Presenter contract for the user post list; each method takes a signed request string built by
 * UserPostFragment.
 */
package com.melsato.community.ui.user.post;

import com.melsato.community.base.mvp.MvpPresenter;

public interface UserPostPresenter extends MvpPresenter<UserPostView> {

    void followUser(String request);

    void countView(String request);

    void likePost(String request);

    void delete(String request);

    void reportPost(String request);

    void loadPosts(String request);

}
