/*
 * View callbacks that the presenter's consumers invoke, alongside showError and hideLoading, which
 * the fragment also implements.
 */
package com.melsato.community.ui.search.posts;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Post;

import java.util.List;

public interface SearchPostView extends MvpView {

    void showPosts(List<Post> posts);

    void onSearchFailed(String msg);

    void showEmpty(String msg);

    void showMessage(String msg);
}
