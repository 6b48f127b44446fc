package com.melsato.community.ui.video;

import io.reactivex.functions.Consumer;

class LikeSuccessConsumer implements Consumer<String> {
    final VideoPresenter presenter;

    LikeSuccessConsumer(VideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String msg) {
        // A counted view changes nothing on screen, so success only hides loading.
        if (presenter.isViewAttached()) {
            presenter.view.hideLoading();
        }
    }
}
