/*
 * Debounced click listener that calls GroupChatSetupActivity.onViewAllMemberClick with no
 * arguments, so the clicked view is not passed on.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewAllMemberClickListener extends DebouncingOnClickListener{
    final GroupChatSetupActivity_ViewBinding binding;
    final GroupChatSetupActivity activity;

    ViewAllMemberClickListener(GroupChatSetupActivity_ViewBinding binding, GroupChatSetupActivity activity){
        this.binding = binding;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewAllMemberClick();
    }
}
