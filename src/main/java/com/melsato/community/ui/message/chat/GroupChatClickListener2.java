/*
 * Forwards a debounced click on a group chat view to the activity's shared onClick, which receives
 * the view and can tell the source by it.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupChatClickListener2 extends DebouncingOnClickListener {
    /**
     * Kept with the activity reference; doClick does not read it.
     */
    final GroupChatActivity_ViewBinding binding;
    final GroupChatActivity activity;

    GroupChatClickListener2(GroupChatActivity_ViewBinding viewBinding, GroupChatActivity groupChatActivity) {
        this.binding = viewBinding;
        this.activity = groupChatActivity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
