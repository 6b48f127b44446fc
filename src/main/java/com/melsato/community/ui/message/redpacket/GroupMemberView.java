package com.melsato.community.ui.message.redpacket;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.message.GroupMemberBean;

import java.util.List;

public interface GroupMemberView extends MvpView {
    void showGroupMembers(List<GroupMemberBean.ListBean> members);
}
