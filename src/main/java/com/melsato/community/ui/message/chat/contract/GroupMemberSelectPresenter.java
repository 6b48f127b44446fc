/*
 * Presenter contract for picking group members: it starts selection from a Context and filters by
 * a search key.
 */
package com.melsato.community.ui.message.chat.contract;

import android.content.Context;

import com.melsato.community.base.mvp.MvpPresenter;

public interface GroupMemberSelectPresenter extends MvpPresenter<GroupMemberSelectView> {
    void startMemberSelection(Context context, String chatId,int separateRequestCode, int flag);
    void searchMembers(String key);
}
