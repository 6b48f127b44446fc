/*
 * Debounced click listener that passes each click, with its view, on to
 * GroupChatSetupActivity.onChangeHeadImg; taps that come before the debounce re-enables are
 * dropped.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HeadImgClickListener extends butterknife.internal.DebouncingOnClickListener {
    final GroupChatSetupActivity_ViewBinding binding;
    final GroupChatSetupActivity activity;

    HeadImgClickListener(GroupChatSetupActivity_ViewBinding binding, GroupChatSetupActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onChangeHeadImg(view);
    }
}
