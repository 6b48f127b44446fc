/*
 * Button click handler for the delete-members screen. Butter Knife's debouncing base class filters
 * repeated clicks before doClick runs, and each click that passes is forwarded with its view to
 * GroupDeleteMembersActivity.onBtnClick.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteBtnClickListener extends DebouncingOnClickListener {
    final GroupDeleteMembersActivity_ViewBinding binding;
    final GroupDeleteMembersActivity target;

    DeleteBtnClickListener(GroupDeleteMembersActivity_ViewBinding groupDeleteMembersActivity_ViewBinding, GroupDeleteMembersActivity groupDeleteMembersActivity) {
        this.binding = groupDeleteMembersActivity_ViewBinding;
        this.target = groupDeleteMembersActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onBtnClick(view);
    }
}
