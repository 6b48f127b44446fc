/*
 * Shows the members of a group chat as a list and opens a message search for the member the user
 * taps. initView reads "roomId" and "sessionId" from the launching intent's extras, wires the
 * adapter and its click listener, and then asks the presenter for the member list of that room.
 * The presenter reports back through the view callbacks: showLoading and hideLoading,
 * showGroupMemberList on success, or showError, which shows the message as a toast.
 * createPresenter reads the stored user token and passes it to the ChatMemberListPresenter it
 * builds.
 */
package com.melsato.community.ui.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.ui.message.adapter.GroupMemberIndexAdapter;
import com.melsato.community.ui.message.chat.contract.GroupMemberListPresenter;
import com.melsato.community.ui.message.chat.contract.GroupMemberListView;
import com.melsato.community.ui.message.chat.presenter.ChatMemberListPresenter;
import com.melsato.community.utils.UserPrefs;
import com.nanchen.wavesidebar.WaveSideBarView;

import java.util.List;

/**
 * 按群成员查询
 */
public class GcSearchByMemberActivity extends BaseMvpActivity<GroupMemberListPresenter> implements GroupMemberListView {


    @BindView(R.id.sideBar)
    WaveSideBarView sideBar;
    @BindView(R.id.showFriendsrv)
    RecyclerView showFriendsRv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private GroupMemberIndexAdapter memberAdapter;

    private String roomId;

    /**
     * Only one request is made, for page 1 of up to 500 members; this class never asks for a later
     * page.
     */
    private int pageNum = 1;
    private int pageSize = 500;

    private String userToken;

    private String sessionId;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_search_by_member;
    }

    @Override
    protected void initView() {
        // The intent must carry extras; if getExtras returns null, the next line throws a
        // NullPointerException.
        Bundle bd = getIntent().getExtras();
        roomId = bd.getString("roomId");
        sessionId = bd.getString("sessionId");

        memberAdapter = new GroupMemberIndexAdapter();
        showFriendsRv.setLayoutManager(new LinearLayoutManager(this));
        showFriendsRv.setAdapter(memberAdapter);
        toolbar.setNavigationOnClickListener(v -> finish());
        memberAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter holds GroupInfoBean.MemberBean items, so the cast matches the list given
            // in showGroupMemberList.
            GroupInfoBean.MemberBean bean = (GroupInfoBean.MemberBean) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", sessionId);
            // GcSearchByMemberDtActivity reads this back with getInt("userId"), so the key and the
            // int type must match on both sides.
            bundle.putInt("userId", (int) bean.getUserId());
            startActivity(new Intent(this, GcSearchByMemberDtActivity.class).putExtras(bundle));
        });
        presenter.loadGroupMemberList(roomId, pageNum, pageSize);
    }


    @Override
    public void showError(int errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showGroupMemberList(List<GroupInfoBean.MemberBean> bean) {
        // setList replaces the whole adapter list, so a repeated load shows only the newest
        // result.
        memberAdapter.setList(bean);
    }

    @Override
    protected GroupMemberListPresenter createPresenter() {
        // The token is stored in a field here, while the presenter is being created, because the
        // presenter needs it from construction on.
        userToken = UserPrefs.getToken(mContext);
        return new ChatMemberListPresenter(userToken);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }
}
