package com.melsato.community.ui.video;

import io.reactivex.functions.Consumer;

class DetailSuccessConsumer implements Consumer<String> {
    final VideoPresenter presenter;

    DetailSuccessConsumer(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String msg) {
        // The item already shows the new like state, so success only hides loading.
        if (presenter.isViewAttached()) {
            presenter.view.hideLoading();
        }
    }
}
