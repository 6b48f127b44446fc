package com.melsato.community.ui.message.chat.contract;

import com.melsato.community.base.mvp.MvpPresenter;

import java.util.Map;

/**
 * Invite, create-group and quit-group actions used while selecting members.
 */
public interface SelectMemberPresenter extends MvpPresenter<SelectMemberView> {
    void requestInvite(long j, String str);

    void createGroup(String str, Map<String, Object> map);

    void quitGroup(String str, Map<String, Object> map);
}
