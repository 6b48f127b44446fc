/*
 * Assigns GroupOwnerTransferActivity's toolbar, title, member list and side bar from the inflated
 * layout by id, throwing if any is missing or of the wrong type. unbind clears all four. No click
 * handlers are bound here, because member taps go through the adapter set in the activity.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.nanchen.wavesidebar.WaveSideBarView;

public class GroupOwnerTransferActivity_ViewBinding implements Unbinder {
	private GroupOwnerTransferActivity target;

	public GroupOwnerTransferActivity_ViewBinding(GroupOwnerTransferActivity target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.showFriendsRv = Utils.findRequiredViewAsType(source, R.id.show_friends_rv, "field 'showFriendsRv'", RecyclerView.class);
		target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBarView.class);
	}

	@Override
	public void unbind() {
		GroupOwnerTransferActivity target = this.target;
		// Unbinding twice throws, because target was cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.tvTitle = null;
		target.showFriendsRv = null;
		target.sideBar = null;
	}
}
