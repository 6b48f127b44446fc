/*
 * Lists the actions the post detail screen asks of its presenter, each keyed by a post id string.
 * Results come back through PostContentView.
 */
package com.melsato.community.ui.detail;

import com.melsato.community.base.mvp.MvpPresenter;

public interface PostContentPresenter extends MvpPresenter<PostContentView> {

  void loadComments(String id);

  void praisePost(String id);

  void collectPost(String id);

  void createComment(String id);

  void deletePost(String id);

  void reportPost(String id);
}
