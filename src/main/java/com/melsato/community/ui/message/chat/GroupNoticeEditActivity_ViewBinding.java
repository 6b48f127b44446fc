/*
 * Binds the notice input and toolbar of GroupNoticeEditActivity, and sends debounced clicks on the
 * publish button to onPublish. unbind clears both fields and the button's listener, and throws if
 * called twice.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class GroupNoticeEditActivity_ViewBinding implements Unbinder {
	private GroupNoticeEditActivity target;

	/**
	 * Kept only so unbind can remove the publish listener.
	 */
	private View viewPublish;

	public GroupNoticeEditActivity_ViewBinding(final GroupNoticeEditActivity target, View source) {
		this.target = target;

		View view;
		target.et_notice_input = Utils.findRequiredViewAsType(source, R.id.et_notice_input, "field 'et_notice_input'", EditText.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onPublish'");
		viewPublish = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onPublish(v);
			}
		});
	}

	@Override
	public void unbind() {
		GroupNoticeEditActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.et_notice_input = null;
		target.toolbar = null;

		viewPublish.setOnClickListener(null);
		viewPublish = null;
	}
}
