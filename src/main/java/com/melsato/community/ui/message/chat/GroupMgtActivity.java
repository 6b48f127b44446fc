/*
 * Shows the group management screen. initView reads the group's current settings from the
 * launching intent's extras and sets the three switches and the owner-transfer row to match. Only
 * after that does it attach the switch listeners, so restoring the state sends no requests. Each
 * later toggle puts one value into a map that all three listeners share, and sends the whole map
 * with the caller's token to the presenter. Row clicks open the admin, red-packet permission and
 * owner-transfer screens, each given the room id and, where needed, a value read at start.
 */
package com.melsato.community.ui.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.ui.message.chat.contract.GroupManagePresenter;
import com.melsato.community.ui.message.chat.contract.GroupManageView;
import com.melsato.community.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 群管理
 */
public class GroupMgtActivity extends BaseMvpActivity<GroupManagePresenter>
		implements GroupManageView {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.sw_group_invitation)
	Switch sw_group_invitation;
	@BindView(R.id.sw_group_privacy)
	Switch sw_group_privacy;
	@BindView(R.id.sw_all_staff_disabled)
	Switch sw_all_staff_disabled;
	@BindView(R.id.cl_change_group)
	ConstraintLayout cl_change_group;


	private Conversation conversation;
	/**
	 * These are raw values from the extras. A showMember of 1 leaves the privacy switch off, and
	 * an isNeedVerify of 1 turns the invitation switch on.
	 */
	private int showMember;
	private int isNeedVerify;
	private int selfRole;   // 角色：1群主
	/**
	 * silentTime is in whole seconds, compared with the current time divided by 1000. A value
	 * still in the future shows mute-all as on.
	 */
	private long silentTime;
	private int redPacketReceive;

	@Override
	protected GroupManagePresenter createPresenter() {
		return new com.melsato.community.ui.message.chat.presenter.GroupManagePresenter();
	}

	private void setupSwitchListeners() {
		// One map serves every listener, so keys accumulate. After toggling invitation and then
		// privacy, the second request carries roomId, isNeedVerify and show together.
		final Map<String, Object> map = new HashMap<>();
		map.put("roomId", conversation.getTargetId());
		sw_group_invitation.setOnCheckedChangeListener((buttonView, isChecked) -> {
			// 1开启 0关闭
			map.put("isNeedVerify", isChecked ? 1 : 0);
			presenter.setMute(UserPrefs.getToken(mContext), map);
		});
		sw_group_privacy.setOnCheckedChangeListener((buttonView, isChecked) -> {
			// 选中时 show 为 0
			map.put("show", isChecked ? 0 : 1);
			presenter.setTop(UserPrefs.getToken(mContext), map);
		});
		sw_all_staff_disabled.setOnCheckedChangeListener((buttonView, isChecked) -> {
			// 禁言（1开启 0关闭）
			map.put("silence", isChecked ? 1 : 0);
			presenter.setVerify(UserPrefs.getToken(mContext), map);
		});
	}

	@Override
	protected void initView() {
		toolbar.setNavigationOnClickListener(v -> finish());
		Bundle bundle = getIntent().getExtras();
		showMember = bundle.getInt("showMember");
		isNeedVerify = bundle.getInt("isNeedVerify");
		redPacketReceive = bundle.getInt("isSetRedPacketReceive");
		selfRole = bundle.getInt("selfRole");
		silentTime = bundle.getLong("silentTime");
		conversation = (Conversation) bundle.getSerializable("conversation");
		sw_group_invitation.setChecked(isNeedVerify == 1);
		sw_group_privacy.setChecked(showMember != 1);
		// Example: silentTime 1700 and a current time of 1600 s gives 1600 > 1700 as false, so the
		// switch is checked. An equal value also counts as still muted.
		if (System.currentTimeMillis() / 1000 > silentTime) {
			sw_all_staff_disabled.setChecked(false);
		} else {
			sw_all_staff_disabled.setChecked(true);
		}
		// Only role 1 sees the owner-transfer row. Any other value, including the 0 that getInt
		// returns for a missing extra, hides it.
		if (selfRole != 1) {
			cl_change_group.setVisibility(View.GONE);
		} else {
			cl_change_group.setVisibility(View.VISIBLE);
		}
		// This must stay after the setChecked calls above. Attaching the listeners first would
		// send a request for every switch that starts checked.
		setupSwitchListeners();
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.layout_group_mgt_activity;
	}

	@OnClick({R.id.cl_change_group, R.id.ll_red_packet, R.id.ll_member_audition
			, R.id.ll_manager_set})
	public void onClick(View view) {
		Bundle infoBundle = new Bundle();
		// The target id is turned into text by concatenation, so every receiving screen reads
		// roomId as a String.
		infoBundle.putString("roomId", conversation.getTargetId() + "");
		switch (view.getId()) {
			case R.id.ll_manager_set:
				// 设置管理员
				infoBundle.putInt("role", selfRole);
				startActivity(new Intent(GroupMgtActivity.this,
						GroupAdminActivity.class).putExtras(infoBundle));
				break;
			case R.id.ll_red_packet:
				// 红包领取权限
				infoBundle.putInt("isSetRedPacketReceive", redPacketReceive);
				startActivity(new Intent(GroupMgtActivity.this,
						GroupRedpacketGetPermissionActivity.class).putExtras(infoBundle));
				break;
			case R.id.ll_member_audition:
				break;
			case R.id.cl_change_group:
				// 群主变更
				startActivity(new Intent(GroupMgtActivity.this
						, GroupOwnerTransferActivity.class).putExtras(infoBundle));
				break;
		}
	}

	@Override
	public void showError(int errorCode, String msg) {

	}

	@Override
	public void showVerifySuccess() {

	}

	@Override
	public void showMuteSuccess() {

	}

	@Override
	public void showTopSuccess() {

	}
}
