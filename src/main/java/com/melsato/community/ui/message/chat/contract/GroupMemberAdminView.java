/*
 * View callbacks for the admin list: a list of member entries, or an empty-state signal when none
 * came back.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupInfoBean;

import java.util.List;

public interface GroupMemberAdminView extends MvpView {
    void showAdminList(List<GroupInfoBean.MemberBean> list);

    void showAdminEmpty();
}
