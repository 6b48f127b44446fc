/*
 * Forwards a click on a group chat record view to the activity's onFastSearchClick, passing the
 * clicked view so the activity can tell which quick-search entry was used.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FastSearchClickListener extends DebouncingOnClickListener {
    /**
     * Kept with the activity reference; doClick does not read it.
     */
    final GroupChatRecordActivity_ViewBinding binding;
    final GroupChatRecordActivity activity;

    FastSearchClickListener(GroupChatRecordActivity_ViewBinding viewBinding, GroupChatRecordActivity groupChatRecordActivity) {
        this.binding = viewBinding;
        this.activity = groupChatRecordActivity;
    }

    public void doClick(View view) {
        this.activity.onFastSearchClick(view);
    }
}
