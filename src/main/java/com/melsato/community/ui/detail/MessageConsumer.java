/*
 * Success handler for requests sent through deletePost. While a view is attached, it passes the
 * reply string to the view's showError.
 */
package com.melsato.community.ui.detail;

class MessageConsumer implements io.reactivex.functions.Consumer<String> {
    final PostContentPresenterImpl presenter;

    MessageConsumer(PostContentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String s) {
        if (presenter.isViewAttached()) {
            presenter.view.showError(s);
        }
    }
}
