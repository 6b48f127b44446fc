/*
 * Shows every member of one group chat. The group's owner and admins appear in a nested list
 * inside a header row, and all other members appear in an indexed list with sticky headers and a
 * letter side bar. initView reads the room from the launching extras and wires the views and
 * adapters. onResume asks the presenter for the members each time the screen returns, and the
 * presenter answers through showDiffMembers, which fills both adapters. The right toolbar icon
 * opens a bottom dialog, and tapping a member opens that user's home page.
 */
package com.melsato.community.ui.message.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.ui.message.adapter.GroupMemberIndexAdapter;
import com.melsato.community.ui.message.adapter.GroupMemberRoleAdapter;
import com.melsato.community.ui.message.chat.contract.GroupMemberDiffPresenter;
import com.melsato.community.ui.message.chat.contract.GroupMemberDiffView;
import com.melsato.community.ui.message.chat.presenter.GroupMembersPresenter;
import com.melsato.community.ui.user.UserHomeActivity;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.util.StickyHeaderDecoration;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.nanchen.wavesidebar.WaveSideBarView;

import java.util.ArrayList;
import java.util.List;

public class GroupAllMembersActivity extends BaseMvpActivity<GroupMemberDiffPresenter> implements GroupMemberDiffView {

    @BindView(2131297449)
    Toolbar mToolbar;
    @BindView(2131296910)
    ImageView ivRight;
    @BindView(2131297783)
    TextView tvTitle;

    private RecyclerView headerRv;

    @BindView(2131297199)
    RecyclerView showFriendsRv;
    @BindView(2131297039)
    WaveSideBarView sideBar;

    String roomId;
    String role;
    private int showMember; // 0不允许查看
    /**
     * Neither paging field is changed in this class, so every load requests page 1 with a page
     * size of 50.
     */
    private int pageNum = 1;
    private int pageSize = 50;

    private GroupMemberRoleAdapter headerAdapter;
    GroupMemberIndexAdapter memberAdapter;

    /**
     * A copy of the last member list received, kept beside the adapter's data and visible to other
     * classes in this package.
     */
    List<GroupInfoBean.MemberBean> memberList = new ArrayList<>();

    private String token;

    @Override
    protected GroupMemberDiffPresenter createPresenter() {
        // The token must be read here because it is handed to the presenter's constructor and
        // cannot be set afterwards.
        token = UserPrefs.getToken(mContext);
        return new GroupMembersPresenter(token);
    }

    @Override
    protected int getContentViewResId() {
        return 2131492943;
    }

    @Override
    protected void initView() {
        // The extras are expected to carry roomId, role and showMember. Bundle.getInt returns 0
        // when showMember is absent, and 0 blocks profile opening from the main list.
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getString("roomId");
        role = bundle.getString("role");
        showMember = bundle.getInt("showMember");

        mToolbar.setNavigationOnClickListener(view -> finish());
        tvTitle.setText("群聊成员");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(2131623962);

        showFriendsRv.setLayoutManager(new LinearLayoutManager(this));
        StickyHeaderDecoration decoration = new StickyHeaderDecoration();
        // The long-click listener is registered with the sticky-header decoration under key 1 and
        // is given this activity to call back into.
        decoration.registerCallback(1, new GroupAllMembersLongClickListener(this));
        showFriendsRv.addItemDecoration(decoration);
        sideBar.setIndexItems("★", "A", "B", "C", "D", "E", "F", "G", "H", "I",
                "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
                "Y", "Z", "#");
        sideBar.setOnSelectIndexItemListener(new GroupAllMembersSideBarListener(this));

        memberAdapter = new GroupMemberIndexAdapter();
        // When showMember is 0, tapping a regular member only shows an error tip with a display
        // time of 1200 and returns. Any other value opens that member's home page, using mode 2
        // and the member's user id.
        memberAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (showMember == 0) {
                TipDialog.show(this, getString(2131820755), TipDialog.TYPE.ERROR).setTipTime(1200);
                return;
            } else {
                GroupInfoBean.MemberBean listBean =  (GroupInfoBean.MemberBean) adapter.getItem(position);
                UserHomeActivity.start(mContext, 2,listBean.getUserId());
            }
        });
        showFriendsRv.setAdapter(memberAdapter);

        // The header is inflated against showFriendsRv so its layout params fit the list, but it
        // is not attached there. addHeaderView places it as the adapter's first row.
        View headerView = LayoutInflater.from(this).inflate(2131493188, showFriendsRv, false);
        memberAdapter.addHeaderView(headerView);
        // From here on, tvTitle points to the header's text view and no longer to the toolbar
        // title. The toolbar keeps the text set above, and showDiffMembers writes into the header.
        tvTitle = headerView.findViewById(2131297632);

        headerRv = headerView.findViewById(2131297270);
        headerRv.setLayoutManager(new LinearLayoutManager(this));
        headerAdapter = new GroupMemberRoleAdapter();
        headerRv.setAdapter(headerAdapter);
        // Owner and admin rows open the profile without the showMember check applied to the main
        // list.
        headerAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupInfoBean.MemberBean listBean =  (GroupInfoBean.MemberBean)adapter.getItem(position);
            UserHomeActivity.start(mContext, 2,listBean.getUserId());
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so edits made on screens opened from here appear
        // when the user comes back.
        presenter.loadDiffMembers(roomId,pageNum,pageSize);
    }

    @OnClick(2131296910)
    public void onRightBtnClick(View view) {
        showBottomDialog();
    }

    // 显示底部弹窗
    private void showBottomDialog() {
        // The bottom dialog fills the screen width, takes its content height, and gets its content
        // bound by MembersDialogBinder, which holds this activity.
        CustomDialog.build(this, 2131493070,
                new MembersDialogBinder(this))
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.BOTTOM).show();
    }

    @Override
    public void showError(int errorCode, String msg) {
        showToast(msg);
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showDiffMembers(List<GroupInfoBean.MemberBean> groupOwnerAndAdmins, List<GroupInfoBean.MemberBean> groupMembers) {
        // memberList is cleared before refilling, so repeated loads replace the data and do not
        // append to it.
        memberList.clear();
        memberList.addAll(groupMembers);
        memberAdapter.setList(groupMembers);
        headerAdapter.setList(groupOwnerAndAdmins);
        // The header label is formatted with the number of owners and admins. For example, one
        // owner and two admins pass 3 to the format string.
        tvTitle.setText(getString(2131821020, groupOwnerAndAdmins.size()));
    }
}
