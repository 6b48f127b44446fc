/*
 * Presenter contract that loads a page of members by sign, page number and page size.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

public interface GroupMemberDiffPresenter extends MvpPresenter<GroupMemberDiffView> {
    void loadDiffMembers(String sign, int pageNum, int pageSize);
}
