/*
 * MVP activity shell that returns 0 as its layout id, does nothing in initView, and creates a
 * GroupJoinPresenter for the ChatSearchView contract.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.ui.message.chat.contract.ChatSearchPresenter;
import com.melsato.community.ui.message.chat.contract.ChatSearchView;
import com.melsato.community.ui.message.chat.presenter.GroupJoinPresenter;

public class PushCardActivity extends BaseMvpActivity<ChatSearchPresenter> implements ChatSearchView {


    @Override
    protected int getContentViewResId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected ChatSearchPresenter createPresenter() {
        return new GroupJoinPresenter();
    }
}
