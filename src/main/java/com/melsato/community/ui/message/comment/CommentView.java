/*
 * View contract for the comment list: receives one loaded page of Discuss items.
 */
package com.melsato.community.ui.message.comment;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.Discuss;

import java.util.List;

public interface CommentView extends MvpView {
    void showComments(List<Discuss> discusses);
}
