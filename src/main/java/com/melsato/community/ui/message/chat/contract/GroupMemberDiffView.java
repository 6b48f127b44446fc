/*
 * View callback that gets two member lists at once, named data and lastPage, from a single page
 * load.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupInfoBean;

import java.util.List;

public interface GroupMemberDiffView extends MvpView {
    void showDiffMembers(List<GroupInfoBean.MemberBean> data, List<GroupInfoBean.MemberBean> lastPage);
}
