/*
 * Presenter contract that takes signed parameter strings. Each method starts one request whose
 * result returns through SearchPostView.
 */
package com.melsato.community.ui.search.posts;

import com.melsato.community.base.mvp.MvpPresenter;

public interface SearchPostPresenter extends MvpPresenter<SearchPostView> {
    void searchPosts(String params);

    void loadPostDetail(String params);

    void loadUserPosts(String params);

    void loadRecommended(String params);

}
