/*
 * Lets the group owner choose a member to become the new owner. initView sets up the member list,
 * sticky headers and an alphabet side bar. Every onResume reloads the first page of up to 50
 * members through the presenter. The presenter replies with showGroupMembers to refill the list,
 * or with showMemberEmpty to close the screen. Tapping a member opens a confirmation dialog whose
 * OK button sends the room id and that member's user id to transferOwner.
 */
package com.melsato.community.ui.message.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.message.GroupInfoBean.MemberBean;
import com.melsato.community.ui.message.adapter.GroupMemberIndexAdapter;
import com.melsato.community.ui.message.chat.contract.GroupMemberPresenter;
import com.melsato.community.ui.message.chat.contract.GroupMemberView;
import com.melsato.community.ui.message.chat.presenter.GroupMemberPresenter2;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.util.StickyHeaderDecoration;
import com.kongzue.dialog.v3.CustomDialog;
import com.nanchen.wavesidebar.WaveSideBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群主变更
 *
 */
public class GroupOwnerTransferActivity extends BaseMvpActivity<GroupMemberPresenter>
		implements GroupMemberView {
	@BindView(R.id.show_friends_rv)
	RecyclerView showFriendsRv;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.side_bar)
	WaveSideBarView sideBar;

	GroupMemberIndexAdapter adapter;
	/**
	 * A copy of the last loaded page, replaced whole on each load.
	 */
	List<MemberBean> members = new ArrayList<>();
	private String roomId;
	/**
	 * Neither value changes in this class, so every reload asks for the same first page of 50.
	 */
	private int page = 1, pageSize = 50;

	private String token;

	@Override
	protected GroupMemberPresenter createPresenter() {
		// The token is read once, when the presenter is built, and handed to its constructor
		// rather than passed on each call.
		token = UserPrefs.getToken(mContext);
		return new GroupMemberPresenter2(token);
	}

	@Override
	public void hideLoading() {
		LoadingDialog.dismissLoading(this);
	}

	@Override
	public void showLoading() {
		LoadingDialog.showLoading(this);
	}

	@Override
	public void showMemberEmpty() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs after initView has stored roomId, and again each time the screen comes back to
		// the front, so returning to it fetches the list anew.
		presenter.loadGroupMembers(roomId, page, pageSize);
	}

	@Override
	public void showGroupMembers(List<MemberBean> bean) {
		// members and the adapter both receive the new list. Earlier entries are dropped, not
		// merged.
		members.clear();
		members.addAll(bean);
		adapter.setList(bean);
	}

	@Override
	public void showError(int errorCode, String msg) {
		showToast(msg);
	}

	@Override
	protected void initView() {
		Bundle bundle = getIntent().getExtras();
		roomId = bundle.getString("roomId");
		mToolbar.setNavigationOnClickListener(v -> finish());
		tvTitle.setText("选择新群主");
		showFriendsRv.setLayoutManager(new LinearLayoutManager(this));
		StickyHeaderDecoration decoration = new StickyHeaderDecoration();
		decoration.registerCallback(1, new GroupOwnerTransferSelectListener(this));
		showFriendsRv.addItemDecoration(decoration);
		// There are 28 index items: a star, A to Z, and #. GroupOwnerTransferSideBarListener
		// handles the selections.
		sideBar.setIndexItems("★", "A", "B", "C", "D", "E", "F", "G", "H",
				"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
				"T", "U", "V", "W", "X", "Y", "Z", "#");

		sideBar.setOnSelectIndexItemListener(new GroupOwnerTransferSideBarListener(this));
		adapter = new GroupMemberIndexAdapter();
		adapter.setOnItemClickListener((adapter1, view, position) -> {
			showTransferConfirm((MemberBean) adapter1.getItem(position));
		});
		showFriendsRv.setAdapter(adapter);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.activity_group_owner_transfer;
	}

	public void showToast(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	private void showTransferConfirm(MemberBean bean) {
		// setCancelable(false) means only the two buttons close this dialog.
		CustomDialog.build(this, R.layout.transfer_group_dialog_layout, (dialog, v) -> {
			TextView message = v.findViewById(R.id.tv_message);
			View cancel = v.findViewById(R.id.tv_cancel);
			View ok = v.findViewById(R.id.tv_ok);

			message.setText("确定选择" + bean.getNickname() + "为新群主，你将自动放弃群主身份。");

			cancel.setOnClickListener(v1 -> dialog.doDismiss());

			ok.setOnClickListener(v12 -> {
				Map<String, Object> reqMap = new HashMap<>();
				reqMap.put("roomId", roomId);
				reqMap.put("userId", bean.getUserId());

				// The request map is built fresh for each confirmation, so nothing from an earlier
				// choice carries over.
				presenter.transferOwner(reqMap);

				dialog.doDismiss();
			});

		}).setCancelable(false).show();
	}

}
