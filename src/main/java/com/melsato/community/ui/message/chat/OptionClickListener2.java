/*
 * Debounced click listener that hands a click on an option view, with the view itself, to
 * GroupChatSetupActivity.onOptionClick.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OptionClickListener2 extends DebouncingOnClickListener{
    final GroupChatSetupActivity_ViewBinding binding;
    final GroupChatSetupActivity activity;

    OptionClickListener2(GroupChatSetupActivity_ViewBinding binding, GroupChatSetupActivity activity){
        this.binding = binding;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        activity.onOptionClick(view);
    }
}
