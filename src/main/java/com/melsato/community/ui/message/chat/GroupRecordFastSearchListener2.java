/*
 * Second debounced listener of the same shape, forwarding to the same onFastSearchClick, so that
 * handler receives the clicked View and must tell the two sources apart by it.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupRecordFastSearchListener2 extends DebouncingOnClickListener {
    final GroupChatRecordActivity_ViewBinding binding;
    final GroupChatRecordActivity target;

    GroupRecordFastSearchListener2(GroupChatRecordActivity_ViewBinding gcActivity_ViewBinding, GroupChatRecordActivity groupChatRecordActivity) {
        this.binding = gcActivity_ViewBinding;
        this.target = groupChatRecordActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onFastSearchClick(view);
    }
}
