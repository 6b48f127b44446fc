/*
 * Callbacks through which the post list presenter reports loaded posts, action results and
 * messages back to UserPostFragment.
 */
package com.melsato.community.ui.user.post;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Post;

import java.util.List;

public interface UserPostView extends MvpView {

    void onLikeSuccess(String message);

    void onReportSuccess(String message);

    void delete(String message);

    void onFollowSuccess(String message);

    void showMessage(String message);

    void showPosts(List<Post> posts);

}
