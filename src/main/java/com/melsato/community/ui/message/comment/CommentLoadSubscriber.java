/*
 * Delivers a loaded page of Discuss items to the view, then closes the loading dialog; nothing
 * happens once the view has detached.
 */
package com.melsato.community.ui.message.comment;

import com.melsato.community.entity.Discuss;

import java.util.List;

class CommentLoadSubscriber implements io.reactivex.functions.Consumer<List<Discuss>> {
    final CommentPresenterImpl presenter;

    CommentLoadSubscriber(CommentPresenterImpl commentPresenter) {
        presenter = commentPresenter;
    }

    @Override
    public void accept(List<Discuss> discusses) {
        if (presenter.isViewAttached()) {
            presenter.view.showComments(discusses);
            presenter.view.hideLoading();
        }
    }
}
