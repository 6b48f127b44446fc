/*
 * Binds the quit-group confirmation dialog, where OK asks the presenter to leave the room and
 * Cancel only closes the dialog.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import com.melsato.community.R;
import com.kongzue.dialog.v3.CustomDialog;

/** Custom layout binder interface for group setup screen. */
class GroupSetupDialogBinder implements CustomDialog.OnBindView {

  final GroupChatSetupActivity activity;

  GroupSetupDialogBinder(GroupChatSetupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBind(final CustomDialog dialog, View v) {
    v.findViewById(R.id.btn_ok)
        .setOnClickListener(
            v1 -> {
              // The quit request is sent before the dialog closes; the dialog closes no matter
              // what the request returns.
              activity.presenter.quitGroup(activity.roomId);
              dialog.doDismiss();
            });
    // Cancel leaves the group membership untouched.
    v.findViewById(R.id.btn_cancel)
        .setOnClickListener(v1 -> dialog.doDismiss());
  }
}
