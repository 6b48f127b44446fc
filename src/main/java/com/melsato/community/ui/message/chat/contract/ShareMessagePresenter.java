package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

/**
 * Saves a group notice; success reaches ShareMessageView.
 */
public interface ShareMessagePresenter extends MvpPresenter<ShareMessageView> {
    void updateGroupNotice(String token, String roomId, String subject, String title, String notice);
}
