/*
 * Wires a custom confirmation dialog: one button clears the chat's messages through the activity
 * and closes the dialog, the other just closes it.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import com.kongzue.dialog.v3.CustomDialog;

class GroupChatSetupClearDialogBinder implements CustomDialog.OnBindView {
    final GroupChatSetupActivity activity;

    GroupChatSetupClearDialogBinder(GroupChatSetupActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onBind(CustomDialog customDialog, View view) {
        view.findViewById(2131297576).setOnClickListener((v) -> {
            // Clearing runs before the dismiss, so the dialog stays up until clearChatMessages
            // returns.
            this.activity.clearChatMessages();
            customDialog.doDismiss();
        });

        view.findViewById(2131297524).setOnClickListener((v) -> customDialog.doDismiss());
    }
}
