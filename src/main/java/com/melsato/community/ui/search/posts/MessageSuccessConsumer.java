/*
 * Success handler for loadPostDetail. While a view is attached, it shows the returned message as a
 * toast and then dismisses the loading dialog.
 */
package com.melsato.community.ui.search.posts;

class MessageSuccessConsumer implements io.reactivex.functions.Consumer<String> {
    final SearchPostPresenterImpl presenter;

    MessageSuccessConsumer(SearchPostPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String message) {
        if (presenter.isViewAttached()) {
            presenter.view.showMessage(message);
            presenter.view.hideLoading();
        }
    }
}
