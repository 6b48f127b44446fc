/*
 * View contract for the member list: admins and the other members arrive as separate lists, and
 * onMembersLoaded is a separate callback.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupInfoBean;

import java.util.List;

public interface GroupMemberView2 extends MvpView{
    void showMemberLists(List<GroupInfoBean.MemberBean> adminList, List<GroupInfoBean.MemberBean> list);
    void onMembersLoaded();
}
