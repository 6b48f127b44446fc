package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

/**
 * Admin lists load by page with a loadMore flag; updateAdmins adds (type 0) or removes (type 1)
 * admins.
 */
public interface GroupMemberAdminPresenter extends MvpPresenter<GroupMemberAdminView> {
    void loadAdminList(String sign, int flag, int pageIndex, boolean loadMore);

    void updateAdmins(String roomId, int type, String userIds);
}
