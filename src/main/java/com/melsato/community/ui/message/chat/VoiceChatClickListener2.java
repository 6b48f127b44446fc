/*
 * Another debounced listener that sends a voice chat view's click to the activity's shared
 * onViewClicked with the clicked view.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoiceChatClickListener2 extends DebouncingOnClickListener {
    /**
     * Kept with the activity reference; doClick does not read it.
     */
    final VoiceChatActivity_ViewBinding binding;
    final VoiceChatActivity activity;

    VoiceChatClickListener2(VoiceChatActivity_ViewBinding viewBinding, VoiceChatActivity voiceChatActivity) {
        this.binding = viewBinding;
        this.activity = voiceChatActivity;
    }

    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
