/*
 * Presenter contract that loads one page of a group's members by sign, page number and page size.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

public interface GroupMemberListPresenter extends MvpPresenter<GroupMemberListView> {
    void loadGroupMemberList(String sign, int pageNum, int pageSize);
}
