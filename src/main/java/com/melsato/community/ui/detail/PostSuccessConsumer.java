/*
 * Success handler for collectPost requests. While a view is attached, it passes the reply to
 * showWarning and then hides the loading dialog.
 */
package com.melsato.community.ui.detail;

class PostSuccessConsumer implements io.reactivex.functions.Consumer<String> {
    final PostContentPresenterImpl presenter;

    PostSuccessConsumer(PostContentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String m) {
        if (presenter.isViewAttached()) {
            presenter.view.showWarning(m);
            presenter.view.hideLoading();
        }

    }

}
