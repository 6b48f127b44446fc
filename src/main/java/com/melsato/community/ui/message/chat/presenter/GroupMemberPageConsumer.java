/*
 * Success handler for loadGroupMemberList. It gives each member an index from the first letter of
 * its nickname, sorts the page's own list in place with GroupMemberIndexComparator, shows it and
 * ends loading, all only while the view is attached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.PageList;
import com.melsato.community.utils.GroupMemberIndexComparator;
import com.nanchen.wavesidebar.FirstLetterUtil;

import io.reactivex.functions.Consumer;

import java.util.Collections;

class GroupMemberPageConsumer implements Consumer<PageList<GroupInfoBean.MemberBean>> {

    final ChatMemberListPresenter presenter;

    GroupMemberPageConsumer(ChatMemberListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PageList<GroupInfoBean.MemberBean> response) {
        if (presenter.isViewAttached()) {
            // Every member gets an index before the sort, and unlike GroupMemberListConsumer2 no
            // member is filtered out.
            for (GroupInfoBean.MemberBean listBean : response.getData()) {
                String index = FirstLetterUtil.getFirstLetter(listBean.getNickname());
                listBean.setIndex(index);
            }
            Collections.sort(response.getData(), new GroupMemberIndexComparator());
            presenter.view.showGroupMemberList(response.getData());
            presenter.view.hideLoading();
        }
    }
}
