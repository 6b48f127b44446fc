/*
 * Passes each checked change of a switch, with the button and its new state, on to
 * GroupChatSetupActivity.onSwitchCompat; unlike the click listeners here, it is not debounced.
 */
package com.melsato.community.ui.message.chat;

import android.widget.CompoundButton;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GroupChatSetupActivity_ViewBinding binding;
    final GroupChatSetupActivity activity;

    SwitchCheckedListener(GroupChatSetupActivity_ViewBinding binding, GroupChatSetupActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.onSwitchCompat(button, isChecked);
    }
}
