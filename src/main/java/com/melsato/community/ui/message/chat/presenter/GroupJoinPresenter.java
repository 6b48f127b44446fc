/*
 * Presenter for the chat search view that adds nothing to BasePresenter; its constructor does no
 * setup.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.ui.message.chat.contract.ChatSearchPresenter;
import com.melsato.community.ui.message.chat.contract.ChatSearchView;

public class GroupJoinPresenter extends BasePresenter<ChatSearchView> implements ChatSearchPresenter {
    public GroupJoinPresenter(){
    }
}
