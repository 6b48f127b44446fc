/*
 * View callback that receives one loaded page of group members as MemberBean entries.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupInfoBean;

import java.util.List;

public interface GroupMemberListView extends MvpView {
    void showGroupMemberList(List<GroupInfoBean.MemberBean> data);
}
