/*
 * Callbacks the presenter uses to push results to the liked-posts screen: a message for errors,
 * successes or info, and a list of posts.
 */
package com.melsato.community.ui.mine.like;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Post;

import java.util.List;

public interface LikeView extends MvpView {
    void showError(String msg);

    void showSuccess(String message);

    void showInfo(String info);

    void showPosts(List<Post> posts);
}
