/*
 * Binds GroupMgtActivity's annotated fields and click handler to the views of an inflated layout,
 * and later releases them. The constructor looks up each required view by id and assigns the
 * toolbar, switches and change-group row to the activity. It also routes clicks from four rows to
 * the single onClick method, which tells them apart by view id. unbind clears those fields and
 * listeners and may run only once.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class GroupMgtActivity_ViewBinding implements Unbinder {
	private GroupMgtActivity target;

	/**
	 * These references are kept so unbind can detach the click listeners. The activity itself
	 * holds a field only for the change-group row.
	 */
	private View viewChangeGroup;
	private View viewRedPacket;
	private View viewMemberAudition;
	private View viewManagerSet;

	public GroupMgtActivity_ViewBinding(final GroupMgtActivity target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.sw_group_invitation = Utils.findRequiredViewAsType(source, R.id.sw_group_invitation, "field 'sw_group_invitation'", Switch.class);
		target.sw_group_privacy = Utils.findRequiredViewAsType(source, R.id.sw_group_privacy, "field 'sw_group_privacy'", Switch.class);
		target.sw_all_staff_disabled = Utils.findRequiredViewAsType(source, R.id.sw_all_staff_disabled, "field 'sw_all_staff_disabled'", Switch.class);
		// cl_change_group is both a bound field and a click source, so it is looked up once and
		// the same view is used for both.
		view = Utils.findRequiredView(source, R.id.cl_change_group, "field 'cl_change_group' and method 'onClick'");
		target.cl_change_group = Utils.castView(view, R.id.cl_change_group, "field 'cl_change_group'", ConstraintLayout.class);
		viewChangeGroup = view;
		// The debouncing listener ignores a click that arrives right after another, so a quick
		// double tap does not open a screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_red_packet, "method 'onClick'");
		viewRedPacket = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_member_audition, "method 'onClick'");
		viewMemberAudition = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_manager_set, "method 'onClick'");
		viewManagerSet = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		GroupMgtActivity target = this.target;
		// target doubles as the bound flag. It is nulled on the first call, so a second call
		// throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.sw_group_invitation = null;
		target.sw_group_privacy = null;
		target.sw_all_staff_disabled = null;
		target.cl_change_group = null;

		// The listeners are removed so the views no longer reach the activity through target after
		// unbinding.
		viewChangeGroup.setOnClickListener(null);
		viewChangeGroup = null;
		viewRedPacket.setOnClickListener(null);
		viewRedPacket = null;
		viewMemberAudition.setOnClickListener(null);
		viewMemberAudition = null;
		viewManagerSet.setOnClickListener(null);
		viewManagerSet = null;
	}
}
