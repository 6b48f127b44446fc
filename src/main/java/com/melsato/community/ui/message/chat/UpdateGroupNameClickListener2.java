/*
 * Second debounced listener forwarding to the same onClick of the group name activity, so that one
 * method receives clicks from both sources and branches on the View.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdateGroupNameClickListener2 extends DebouncingOnClickListener {
    final UpdateGroupNameActivity_ViewBinding binding;
    final UpdateGroupNameActivity target;

    UpdateGroupNameClickListener2(UpdateGroupNameActivity_ViewBinding updateGroupNameActivity_ViewBinding, UpdateGroupNameActivity updateGroupNameActivity) {
        this.binding = updateGroupNameActivity_ViewBinding;
        this.target = updateGroupNameActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
