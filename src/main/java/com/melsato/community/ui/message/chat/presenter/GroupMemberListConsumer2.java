/*
 * Turns a page of group members into a sorted list for GroupMemberView and leaves out members
 * whose role is 1. Each kept member gets an index from the first letter of its nickname. The kept
 * members are then sorted with GroupMemberIndexComparator and shown, and loading ends.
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

class GroupMemberListConsumer2 implements Consumer<PageList<GroupInfoBean.MemberBean>> {

    final GroupMemberPresenter2 presenter;

    GroupMemberListConsumer2(GroupMemberPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PageList<GroupInfoBean.MemberBean> listBeanPageList) {
        if (presenter.isViewAttached()) {
            // Filtering builds a new list, so the page's own data keeps every member. With roles
            // 2, 1 and 0, the view receives two members, and an empty page shows an empty list.
            List<GroupInfoBean.MemberBean> temp = new ArrayList<>();
            for (GroupInfoBean.MemberBean listBean : listBeanPageList.getData()) {
                if (listBean.getRole() != 1) {
                    temp.add(listBean);
                }
            }
            // Only kept members get an index, and setIndex changes the same bean objects that the
            // page holds.
            for (GroupInfoBean.MemberBean listBean : temp) {
                String index = FirstLetterUtil.getFirstLetter(listBean.getNickname());
                listBean.setIndex(index);
            }
            Collections.sort(temp, new GroupMemberIndexComparator());
            presenter.view.showGroupMembers(temp);
            presenter.view.hideLoading();
        }
    }
}
