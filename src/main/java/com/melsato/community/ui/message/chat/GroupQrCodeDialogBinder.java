/*
 * Wires three buttons in the QR code custom dialog. One saves the cl_content view as an image and
 * then closes the dialog, and the other two only close it.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import com.melsato.community.utils.FileUtils;
import com.kongzue.dialog.v3.CustomDialog;

class GroupQrCodeDialogBinder implements CustomDialog.OnBindView {
  final GroupQrCodeActivity activity;

  GroupQrCodeDialogBinder(GroupQrCodeActivity target) {
    activity = target;
  }

  @Override
  public void onBind(CustomDialog dialog, View view) {
    // Saving happens before the dismissal, while cl_content is still laid out.
    view.findViewById(2131297744).setOnClickListener((view1) -> {
      FileUtils.saveViewAsImage(activity, activity.cl_content);
      dialog.doDismiss();
    });
    view.findViewById(2131297755).setOnClickListener((clickedView) -> dialog.doDismiss());
    view.findViewById(2131297524).setOnClickListener((clickedView) -> dialog.doDismiss());
  }
}
