package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

/**
 * Admin lists load by page with a loadMore flag; name search takes its own page and order.
 */
public interface GroupMemberAdminPresenter extends MvpPresenter<GroupMemberAdminView> {
    void loadAdminList(String sign, int flag, int pageIndex, boolean loadMore);

    void loadMemberByName(String keyword, int page, String order);
}
