package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.http.response.Response2;

import io.reactivex.functions.Consumer;

/**
 * Used after removing members. Any code other than 1 calls nothing, so loading is not hidden.
 */
class AddMembersConsumer implements Consumer<Response2<String>> {
    private final GroupMemberPresenter presenter;
    AddMembersConsumer(final GroupMemberPresenter pre) {
        this.presenter = pre;
    }
    @Override
    public void accept(Response2<String> checkResponse) throws Exception {
        if (presenter.isViewAttached() && checkResponse.getCode() == 1) {
            presenter.view.onMembersLoaded();
            presenter.view.hideLoading();
        }
    }
}
