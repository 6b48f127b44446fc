package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Paged member loading and the red-packet receiver setting report to the same view.
 */
public interface GroupMemberSearchPresenter extends MvpPresenter<GroupMemberSearchView> {
    void loadGroupMemberSearch(String sign, int pageNum, int pageSize);

    void operateRedPacketReceive(String token, Map<String, Object> params);
}
