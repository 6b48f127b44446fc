/*
 * View callbacks, one per switch, fired when a verify, mute or top change succeeds.
 */
package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpView;

public interface GroupManageView extends MvpView {
    void showTopSuccess();

    void showVerifySuccess();

    void showMuteSuccess();
}
