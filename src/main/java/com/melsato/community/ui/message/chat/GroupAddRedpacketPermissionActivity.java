/*
 * Lets the user pick members of a group room and submits their ids, joined with commas, to the
 * presenter's red-packet receive operation. initView reads roomId, sets the confirm label to a
 * count of zero and asks the presenter for the first page of members. The presenter answers
 * through showSearchResult, or through showSearchEmpty, which closes the screen. members,
 * selectedMembers and updateConfirmText are package-private, so the listener objects built with
 * this activity can reach them. Confirm is refused with a toast while nothing is selected.
 */
package com.melsato.community.ui.message.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.ui.message.adapter.GroupMemberAdapter;
import com.melsato.community.ui.message.chat.contract.GroupMemberSearchPresenter;
import com.melsato.community.ui.message.chat.contract.GroupMemberSearchView;
import com.melsato.community.ui.message.chat.presenter.GroupMemberListPresenter;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.util.StickyHeaderDecoration;
import com.nanchen.wavesidebar.WaveSideBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群成员选择
 */
public class GroupAddRedpacketPermissionActivity extends BaseMvpActivity<GroupMemberSearchPresenter> implements GroupMemberSearchView {
    @BindView(R.id.show_friends_rv)
    RecyclerView showFriendsRv;
    @BindView(R.id.side_bar)
    WaveSideBarView sideBar;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_toolbar_center_title)
    TextView tv_toolbar_center_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The members chosen so far; onBtmBtnClick sends exactly these ids, in list order.
     */
    List<GroupInfoBean.MemberBean> selectedMembers = new ArrayList<>();
    /**
     * Backing list handed to the adapter; showSearchResult clears and refills this same list
     * object.
     */
    List<GroupInfoBean.MemberBean> members = new ArrayList<>();
    GroupMemberAdapter adapter;
    private int pageIndex = 1;
    private int pageSize = 50;

    private String roomId, token;

    @Override
    protected int getContentViewResId() {
        return 2131492940;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        roomId = bundle.getString("roomId");
        // The label starts at zero selected; updateConfirmText puts the count into a string
        // resource through getString's format arguments.
        updateConfirmText(0);
        toolbar.setNavigationOnClickListener(v -> finish());
        showFriendsRv.setLayoutManager(new LinearLayoutManager(this));
        sideBar.setOnSelectIndexItemListener(new SideBarLetterListener(this));
        // Always requests page 1 with a page size of 50; the results come back through the view
        // callbacks below.
        presenter.loadGroupMemberSearch(roomId, pageIndex, pageSize);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.btn_confirm})
    public void onBtmBtnClick(View view) {
        if (selectedMembers.size() == 0){
            showToast("\u8bf7\u9009\u62e9\u7ba1\u7406\u5458");
            return;
        }
        // Joins ids with commas and no leading separator: for selected users 12 and 34, the loop
        // yields "12" and then "12,34".
        String userIds = "";
        for (int i = 0; i < selectedMembers.size(); i++) {
            GroupInfoBean.MemberBean member = selectedMembers.get(i);
            if ("".equals(userIds)){
                userIds += member.getUserId();
            }else {
                userIds += "," + member.getUserId();
            }
        }
        // Request body: the room, a fixed type of 1 and the joined ids. The token is read again
        // from UserPrefs here instead of using the field set in createPresenter.
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("type", 1);
        map.put("userIds", userIds);
        presenter.operateRedPacketReceive(UserPrefs.getToken(mContext), map);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    /*显示查询出的数据*/
    @Override
    public void showSearchResult(List<GroupInfoBean.MemberBean> result) {
        // Each result replaces the whole list, and a new adapter is built over it, replacing the
        // adapter set by any earlier call.
        members.clear();
        members.addAll(result);
        adapter = new GroupMemberAdapter(members);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration();
        decoration.registerCallback(1, new PermissionSelectFilter(this));
        showFriendsRv.addItemDecoration(decoration);
        showFriendsRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new PermissionItemClickListener(this));
    }

    @Override
    public void showSearchEmpty() {
        // An empty member list closes the screen instead of showing an empty state.
        finish();
    }

    /**
     * roomId is the only extra that initView reads, so callers must use this method or supply the
     * same key.
     */
    public static void start(Context activity, String roomId){
        Intent intent = new Intent(activity, GroupAddRedpacketPermissionActivity.class);
        intent.putExtra("roomId", roomId);
        activity.startActivity(intent);
    }

    /**
     * Package-private so the listener classes in this package can refresh the count; size is
     * substituted into the format string.
     */
    final void updateConfirmText(int size){
        btnConfirm.setText(getString(2131820996, size));
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    protected GroupMemberSearchPresenter createPresenter() {
        // The token is read once here and passed to the presenter's constructor.
        token = UserPrefs.getToken(mContext);
        return new GroupMemberListPresenter(token);
    }


}
