package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

/**
 * Sends a share request made of five strings; success reaches ShareMessageView.
 */
public interface ShareMessagePresenter extends MvpPresenter<ShareMessageView> {
    void sendShareRequest(String str, String str2, String str3, String str4, String str5);
}
