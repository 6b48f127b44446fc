package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.entity.message.GroupMemberBean;
import com.melsato.community.http.response.PageList;

import io.reactivex.functions.Consumer;

/**
 * Passes the page's rows to the selection view as returned, unsorted and without indexes, then
 * hides loading.
 */
class MemberPageConsumer implements Consumer<PageList<GroupMemberBean.ListBean>> {
    private final GroupMembersPresenter2 presenter;
    MemberPageConsumer(final GroupMembersPresenter2 pre) {
        this.presenter = pre;
    }
    @Override
    public void accept(PageList<GroupMemberBean.ListBean> page) throws Exception {

        if (presenter.isViewAttached()) {
            presenter.view.showSelectableMembers(page.getData());
            presenter.view.hideLoading();
        }
    }
}
