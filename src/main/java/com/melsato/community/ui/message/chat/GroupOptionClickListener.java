/*
 * Debounced click handler that passes each click, with the clicked view, to
 * GroupChatSetupActivity.onOptionClick. DebouncingOnClickListener drops rapid repeat clicks before
 * doClick runs.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupOptionClickListener extends DebouncingOnClickListener {
    final GroupChatSetupActivity_ViewBinding binding;
    final GroupChatSetupActivity activity;

    GroupOptionClickListener(GroupChatSetupActivity_ViewBinding binding, GroupChatSetupActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onOptionClick(view);
    }
}
