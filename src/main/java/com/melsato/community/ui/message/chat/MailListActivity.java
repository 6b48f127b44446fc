/*
 * Lists the user's friends: initView asks the presenter for the list with the saved token, and the
 * presenter calls showFriendList to fill the adapter. Tapping a friend opens a chat with them and
 * closes this screen. The loading and error callbacks do nothing.
 */
package com.melsato.community.ui.message.chat;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.entity.message.Friend;
import com.melsato.community.ui.message.adapter.FriendAdapter2;
import com.melsato.community.ui.message.chat.contract.FriendListPresenter;
import com.melsato.community.ui.message.chat.contract.FriendListView;
import com.melsato.community.utils.UserPrefs;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.List;

public class MailListActivity extends BaseMvpActivity<FriendListPresenter> implements FriendListView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    VerticalRecyclerView rv;

    private FriendAdapter2 friendAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_mail_list;
    }

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener((v) -> {
            this.finish();
        });
        friendAdapter = new FriendAdapter2();
        rv.setAdapter(friendAdapter);
        presenter.searchFriendList(UserPrefs.getToken(mContext));
        friendAdapter.setOnItemClickListener((adapter, view, position) -> {
            Friend friend = (Friend) adapter.getData().get(position);
            // The session id is the friend's id followed directly by the own id; for example,
            // friend 15 and user 42 give "1542".
            ChatActivity.start(mContext, friend.getUserId() + "" + UserPrefs.getUserId(mContext), friend.getUserId(), friend.getAvatar(), friend.getNickName());
            finish();
        });
    }

    @Override
    protected FriendListPresenter createPresenter() {
        // Returns the presenter class from the presenter package, which has the same simple name
        // as the contract type.
        return new com.melsato.community.ui.message.chat.presenter.FriendListPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int errorType, String message) {

    }

    @Override
    public void showFriendList(List<Friend> list) {
        friendAdapter.setList(list);
    }

    @Override
    public void hideLoading() {

    }
}
