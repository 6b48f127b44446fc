/*
 * Success handler for loadRecommended. While a view is attached, it hands the returned message to
 * showEmpty and then dismisses the loading dialog.
 */
package com.melsato.community.ui.search.posts;

class PostDetailSuccessConsumer implements io.reactivex.functions.Consumer<String> {
    final SearchPostPresenterImpl presenter;

    PostDetailSuccessConsumer(SearchPostPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String message) {
        if (presenter.isViewAttached()) {
            presenter.view.showEmpty(message);
            presenter.view.hideLoading();
        }
    }
}
