/*
 * Splits a page of group members into admins and ordinary members for
 * GroupMemberPresenter.loadGroupMembers, then passes both lists to the view and hides loading, but
 * only while the view is attached.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.PageList;
import com.melsato.community.utils.GroupMemberIndexComparator;

import com.nanchen.wavesidebar.FirstLetterUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class GroupMemberListConsumer implements  Consumer<PageList<GroupInfoBean.MemberBean>> {
    private final GroupMemberPresenter presenter;
    GroupMemberListConsumer(final GroupMemberPresenter pre) {
        this.presenter = pre;
    }
    @Override
    public void accept(PageList<GroupInfoBean.MemberBean> list) {
        if (presenter.isViewAttached()) {
            List<GroupInfoBean.MemberBean> members = new ArrayList<>();
            List<GroupInfoBean.MemberBean> admins = new ArrayList<>();
            for (GroupInfoBean.MemberBean bean : list.getData()) {
                // Roles 1 and 2 count as admins; every other role, including 0, is an ordinary
                // member.
                if (bean.getRole() == 1 || bean.getRole() == 2) {
                    admins.add(bean);
                } else {
                    members.add(bean);
                }
            }
            // Only ordinary members get a first-letter index and are sorted with
            // GroupMemberIndexComparator; admins stay in the order the server sent.
            for (GroupInfoBean.MemberBean bean1 : members) {
                bean1.setIndex(FirstLetterUtil.getFirstLetter(bean1.getNickname()));
            }
            Collections.sort(members, new GroupMemberIndexComparator());
            presenter.view.showMemberLists(admins, members);
            presenter.view.hideLoading();
        }
    }
}
