/*
 * Connects GroupNoticeDetailActivity's six view fields to the views with matching ids in the
 * inflated layout. findRequiredViewAsType throws if a view is absent or has another type. unbind
 * nulls those fields and refuses a second call.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.ui.view.NineGridImageView;

public class GroupNoticeDetailActivity_ViewBinding implements Unbinder {
	private GroupNoticeDetailActivity target;

	public GroupNoticeDetailActivity_ViewBinding(GroupNoticeDetailActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
		target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
		target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
		target.iv_ngrid_layout = Utils.findRequiredViewAsType(source, R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'", NineGridImageView.class);
		target.iv_group_headImg = Utils.findRequiredViewAsType(source, R.id.iv_group_headImg, "field 'iv_group_headImg'", ImageView.class);
	}

	@Override
	public void unbind() {
		GroupNoticeDetailActivity target = this.target;
		// A null target means unbind has already run once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.tv_notice = null;
		target.tv_group_name = null;
		target.tv_create_time = null;
		target.iv_ngrid_layout = null;
		target.iv_group_headImg = null;
	}
}
