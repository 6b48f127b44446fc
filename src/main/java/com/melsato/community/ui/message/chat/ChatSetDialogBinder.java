/*
 * Wires the confirm dialog's two buttons: OK clears the activity's chat history and then dismisses
 * the dialog, while cancel only dismisses it and leaves the history untouched.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import com.melsato.community.R;
import com.kongzue.dialog.v3.CustomDialog;

class ChatSetDialogBinder implements CustomDialog.OnBindView {
  final ChatSetActivity activity;

  ChatSetDialogBinder(ChatSetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBind(CustomDialog dialog, View v) {
    v.findViewById(R.id.tv_dialog_ok).setOnClickListener(clicked -> {
      activity.clearChatHistory();
      dialog.doDismiss();
    });

    v.findViewById(R.id.tv_dialog_cancel).setOnClickListener(clicked -> dialog.doDismiss());
  }
}
