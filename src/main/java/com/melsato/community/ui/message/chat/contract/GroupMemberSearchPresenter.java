package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Paged loading and map-based search report to the same view.
 */
public interface GroupMemberSearchPresenter extends MvpPresenter<GroupMemberSearchView> {
    void loadGroupMemberSearch(String sign, int pageNum, int pageSize);

    void searchGroupMember(String sign, Map<String, Object> params);
}
