/*
 * Handles the reply to GroupMemberPresenter.removeGroupMember. On code 1 the view is asked to
 * reload its members with onMembersLoaded; any other code sends the server's code and message to
 * showError.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.http.response.Response2;

import io.reactivex.functions.Consumer;

/**
 * Used after removing members. Any code other than 1 shows the server's message and hides loading.
 */
class AddMembersConsumer implements Consumer<Response2<String>> {
    private final GroupMemberPresenter presenter;
    AddMembersConsumer(final GroupMemberPresenter pre) {
        this.presenter = pre;
    }
    @Override
    public void accept(Response2<String> checkResponse) throws Exception {
        // A reply that arrives after the view detaches is dropped. While attached, loading is
        // hidden after either branch.
        if (presenter.isViewAttached()) {
            if (checkResponse.getCode() == 1) {
                presenter.view.onMembersLoaded();
            } else {
                presenter.view.showError(checkResponse.getCode(), checkResponse.getMsg());
            }
            presenter.view.hideLoading();
        }
    }
}
