package com.melsato.community.ui.detail;

/**
 * Drops the result when the view has already detached, so a late response never touches a closed
 * screen.
 */
class PostSuccessConsumer implements f.a.d.d_2<String> {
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
