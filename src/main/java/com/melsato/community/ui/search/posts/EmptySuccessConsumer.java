package com.melsato.community.ui.search.posts;

class EmptySuccessConsumer implements f.a.d.d_2<String> {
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
