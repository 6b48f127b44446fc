/*
 * Lets a user rewrite a group's notice. The current text from the extras is preloaded into the
 * input. Publishing trims the text, rejects an empty result, asks for confirmation in a dialog,
 * and then hands the room id and text to the presenter. The screen closes when the presenter
 * reports success and shows the error message otherwise.
 */
package com.melsato.community.ui.message.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.ui.message.chat.contract.ShareMessagePresenter;
import com.melsato.community.ui.message.chat.contract.ShareMessageView;
import com.melsato.community.ui.message.chat.presenter.GroupNoticePresenter2;
import com.melsato.community.utils.UserPrefs;
import com.kongzue.dialog.v3.CustomDialog;

/**
 * 修改群公告
 */
public class GroupNoticeEditActivity extends BaseMvpActivity<ShareMessagePresenter>
		implements ShareMessageView {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.et_notice_input)
	EditText et_notice_input;

	private String roomId;
	/**
	 * Holds the text from the extras until onPublish overwrites it with the trimmed input, which
	 * the confirm dialog then sends.
	 */
	private String notice;

	@Override
	protected ShareMessagePresenter createPresenter() {
		return new GroupNoticePresenter2();
	}

	private void showPublishConfirm() {
		CustomDialog.build(this, R.layout.share_msg_dialog_layout, (dialog, v) -> {
			View cancel = v.findViewById(R.id.tv_cancel);
			View ok = v.findViewById(R.id.tv_ok);
			cancel.setOnClickListener(v1 -> dialog.doDismiss());

			ok.setOnClickListener(v12 -> {
				// The two middle arguments go as empty strings. Only the token, room id and notice
				// carry values.
				presenter.updateGroupNotice(UserPrefs.getToken(mContext), roomId, "", "", notice);

				dialog.doDismiss();
			});
		}).setCancelable(false).show();

	}

	@Override
	public void showShareSuccess() {
		finish();
	}

	@Override
	protected void initView() {
		Bundle bundle = getIntent().getExtras();
		roomId = bundle.getString("roomId");
		notice = bundle.getString("notice");
		et_notice_input.setText(notice);
		toolbar.setNavigationOnClickListener(v -> finish());
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.layout_group_notice_edit_activity;
	}

	@OnClick(R.id.tv_publish)
	public void onPublish(View view) {
		notice = et_notice_input.getText().toString().trim();
		// Input made only of spaces trims to empty and stops here, so the confirm dialog never
		// opens for it.
		if ("".equals(notice)) {
			showToast("请输入公告内容");
			return;
		}

		showPublishConfirm();
	}

	public void showToast(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showError(int errorCode, String msg) {
		showToast(msg);
	}
}
