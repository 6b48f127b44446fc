/*
 * Defines the callbacks that the presenter's result consumers call on the detail screen. They
 * carry post detail, the comment list and comment-creation text, plus message, warning and error
 * text.
 */
package com.melsato.community.ui.detail;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Comments;
import com.melsato.community.entity.Detail;

import java.util.List;

public interface PostContentView extends MvpView {

  void showDetail(Detail detail);

  void showMessage(String message);

  void showError(String errorMessage);

  void showComments(List<Comments> comments);

  void showWarning(String warningMessage);

  void createComment(String text);

}
