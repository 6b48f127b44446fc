/*
 * Success handler for loadUserPosts, which carries view-count and report requests. While a view is
 * attached, it forwards the returned message to onSearchFailed.
 */
package com.melsato.community.ui.search.posts;

class EmptySuccessConsumer implements io.reactivex.functions.Consumer<String> {
    final SearchPostPresenterImpl presenter;

    EmptySuccessConsumer(SearchPostPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String message) {
        if (presenter.isViewAttached()) {
            presenter.view.onSearchFailed(message);
        }
    }
}
