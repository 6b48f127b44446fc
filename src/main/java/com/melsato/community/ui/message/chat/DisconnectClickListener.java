/*
 * Forwards a click on a voice chat view to the activity's disconnectClick handler; the debouncing
 * base class drops clicks that follow each other too quickly.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DisconnectClickListener extends DebouncingOnClickListener {
    /**
     * Kept with the activity reference; doClick does not read it.
     */
    final VoiceChatActivity_ViewBinding binding;
    final VoiceChatActivity activity;

    DisconnectClickListener(VoiceChatActivity_ViewBinding viewBinding, VoiceChatActivity voiceChatActivity) {
        this.binding = viewBinding;
        this.activity = voiceChatActivity;
    }

    public void doClick(View view) {
        this.activity.disconnectClick();
    }
}
