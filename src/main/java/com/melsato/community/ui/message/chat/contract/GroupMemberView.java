/*
 * View callbacks for the member list: a list of member entries, or an empty-state signal when none
 * came back.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupInfoBean;

import java.util.List;

public interface GroupMemberView extends MvpView {
    void showGroupMembers(List<GroupInfoBean.MemberBean> list);

    void showMemberEmpty();
}
