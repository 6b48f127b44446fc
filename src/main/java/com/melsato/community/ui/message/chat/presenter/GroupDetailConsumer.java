/*
 * Handles the reply of GroupMembersPresenter2.searchMembers: whatever string arrives, an attached
 * view is told to show its empty-members state and to hide loading.
 */
package com.melsato.community.ui.message.chat.presenter;

import io.reactivex.functions.Consumer;

class GroupDetailConsumer implements Consumer<String> {
    private final GroupMembersPresenter2 presenter;
    GroupDetailConsumer(final GroupMembersPresenter2 pre) {
        this.presenter = pre;
    }
    @Override
    public void accept(String searchBean) throws Exception {

        if (presenter.isViewAttached()) {
            presenter.view.showEmptyMembers();
            presenter.view.hideLoading();
        }
    }
}
