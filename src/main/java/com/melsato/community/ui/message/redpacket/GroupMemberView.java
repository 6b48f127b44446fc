/*
 * View contract that receives the sorted member list; loading and error calls come from MvpView.
 */
package com.melsato.community.ui.message.redpacket;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupInfoBean;

import java.util.List;

public interface GroupMemberView extends MvpView {
    void showGroupMembers(List<GroupInfoBean.MemberBean> members);
}
