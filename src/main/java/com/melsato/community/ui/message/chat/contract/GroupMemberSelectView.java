/*
 * View contract for member selection: shows the selectable members, or an empty state when there
 * are none.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupInfoBean;

import java.util.List;

public interface GroupMemberSelectView extends MvpView{
    void showSelectableMembers(List<GroupInfoBean.MemberBean> selectableMembers);

    void showEmptyMembers();
}
