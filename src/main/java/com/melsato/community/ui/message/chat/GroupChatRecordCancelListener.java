package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the cancel button of the group chat record screen to the
 * activity's onCancelBtnClick.
 */
class GroupChatRecordCancelListener extends DebouncingOnClickListener {
    /**
     * Kept with the activity reference; doClick does not read it.
     */
    final GroupChatRecordActivity_ViewBinding binding;
    final GroupChatRecordActivity activity;

    GroupChatRecordCancelListener(GroupChatRecordActivity_ViewBinding viewBinding, GroupChatRecordActivity groupChatRecordActivity) {
        this.binding = viewBinding;
        this.activity = groupChatRecordActivity;
    }

    public void doClick(View view) {
        this.activity.onCancelBtnClick(view);
    }
}
