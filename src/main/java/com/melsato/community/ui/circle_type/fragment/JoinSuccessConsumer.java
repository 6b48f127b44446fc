package com.melsato.community.ui.circle_type.fragment;

import f.a.d.d_2;

class JoinSuccessConsumer implements d_2<String> {
    final TypeChildPresenterImpl presenter;

    JoinSuccessConsumer(TypeChildPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String msg) throws Exception {
        if (presenter.isViewAttached()) {
            presenter.view.onJoinCircleSuccess(msg);

        }
    }
}
