/*
 * Error handler for the presenter's loadUserPosts stream. While a view is attached, it reads the
 * failure's code and message and passes them to the view's showError.
 */
package com.melsato.community.ui.search.posts;

import com.melsato.community.api.error.ApiException;

class EmptyErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    final SearchPostPresenterImpl presenter;

    EmptyErrorConsumer(SearchPostPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException exception = (ApiException) throwable;
        if (presenter.isViewAttached()) {
            presenter.view.showError(exception.getCode(), exception.getErrorMessage());
        }
    }
}
