/*
 * Screen for creating a group chat. It binds a selected-members list, a friends list with a letter
 * side bar, cancel and complete buttons, and a search field. Its presenter is a
 * GroupNoticePresenter built from the base class's channel, and is used through the chat-settings
 * contract. initView adds no behavior to the bound views.
 */
package com.melsato.community.ui.message.chat;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.ui.message.chat.contract.ChatSettingsPresenter;
import com.melsato.community.ui.message.chat.contract.ChatSettingsView;
import com.melsato.community.ui.message.chat.presenter.GroupNoticePresenter;
import com.melsato.community.widget.ClearEditText;
import com.nanchen.wavesidebar.WaveSideBarView;

public class GroupChatCreateActivity extends BaseMvpViewActivity<ChatSettingsPresenter>implements ChatSettingsView {

    @BindView(2131297289)
    RecyclerView selectedRv;
    @BindView(2131297199)
    RecyclerView showFriendsRv;
    @BindView(2131297039)
    WaveSideBarView sideBar;
    @BindView(2131297536)
    TextView btnCancel;

    @BindView(2131296483)
    Button btnComplete;
    @BindView(2131296688)
    ClearEditText etSearch;

    @Override
    protected int getContentViewResId() {
        return 2131492945;
    }

    @Override
    protected ChatSettingsPresenter createPresenter() {
        // channel is not declared in this class; it comes from BaseViewActivity.
        return new GroupNoticePresenter(channel);
    }

    @Override
    protected void initView() {

    }
}
