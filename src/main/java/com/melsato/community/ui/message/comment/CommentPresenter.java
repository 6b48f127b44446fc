/*
 * Starts a comment-notice load from an already signed request string.
 */
package com.melsato.community.ui.message.comment;

import com.melsato.community.base.mvp.MvpPresenter;

public interface CommentPresenter extends MvpPresenter<CommentView> {
    void loadComments(String sign);
}
