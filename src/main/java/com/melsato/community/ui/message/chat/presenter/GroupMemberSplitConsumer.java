/*
 * Success path for GroupMembersPresenter's member load: it splits the page into an admin list of
 * roles 1 and 2 and a list of everyone else, then indexes and sorts only the others by the first
 * letter of their nicknames. Both lists go to showDiffMembers before loading is hidden, and admins
 * keep their response order.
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

class GroupMemberSplitConsumer implements Consumer<PageList<GroupInfoBean.MemberBean>>{
    final GroupMembersPresenter presenter;
    GroupMemberSplitConsumer(GroupMembersPresenter p){
        this.presenter = p;
    }
    @Override
    public void accept(PageList<GroupInfoBean.MemberBean> list) {
        // Nothing runs when the view is detached, including hideLoading.
        if(this.presenter.isViewAttached()) {
            List<GroupInfoBean.MemberBean> others = new ArrayList<>();
            List<GroupInfoBean.MemberBean> adminList = new ArrayList<>();
            // Example: members with roles 1, 3, 2 and 4 give adminList holding the role 1 and role
            // 2 members in that order, while the role 3 and role 4 members go to others and are
            // then sorted by index.
            for (GroupInfoBean.MemberBean bean : list.getData()) {
                int role = bean.getRole();
                // roles 1 and 2 go to the admin list, everyone else is sorted by index
                switch (role) {
                    case 1:
                    case 2:
                        adminList.add(bean);
                        break;
                    default:
                        others.add(bean);
                        break;
                }
            }

            for (GroupInfoBean.MemberBean bean : others) {
                String sort = FirstLetterUtil.getFirstLetter(bean.getNickname());
                bean.setIndex(sort);
            }
            Collections.sort(others, new GroupMemberIndexComparator());
            this.presenter.view.showDiffMembers(adminList, others);
            this.presenter.view.hideLoading();
        }
    }
}
