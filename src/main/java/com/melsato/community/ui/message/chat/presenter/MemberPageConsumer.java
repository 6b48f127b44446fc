/*
 * Handles the reply of GroupMembersPresenter2.startMemberSelection: it passes the page's member
 * list to the view unchanged, with no sorting or role split, then hides loading, only while the
 * view is attached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.PageList;

import io.reactivex.functions.Consumer;

class MemberPageConsumer implements Consumer<PageList<GroupInfoBean.MemberBean>> {
    private final GroupMembersPresenter2 presenter;
    MemberPageConsumer(final GroupMembersPresenter2 pre) {
        this.presenter = pre;
    }
    @Override
    public void accept(PageList<GroupInfoBean.MemberBean> page) throws Exception {

        if (presenter.isViewAttached()) {
            presenter.view.showSelectableMembers(page.getData());
            presenter.view.hideLoading();
        }
    }
}
