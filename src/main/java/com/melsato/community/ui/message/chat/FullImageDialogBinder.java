/*
 * Sets up the buttons of a CustomDialog: the OK button is relabelled and forwards the activity's
 * chat message, the update button is relabelled and saves the image, and cancel only closes the
 * dialog; both actions also dismiss it.
 */
package com.melsato.community.ui.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melsato.community.R;
import com.kongzue.dialog.v3.CustomDialog;

class FullImageDialogBinder implements CustomDialog.OnBindView {
    final FullImageActivity activity;
    final String message;

    FullImageDialogBinder(FullImageActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
        TextView tv_dialog_ok = (TextView) v.findViewById(2131297768);
        tv_dialog_ok.setText("转发图片");
        tv_dialog_ok.setOnClickListener(clicked -> {
            Bundle bundle = new Bundle();
            // Forwarding uses the activity's message, not this binder's message string, which only
            // goes to saveImage.
            bundle.putSerializable("chatMessage", activity.message);
            // The forward screen's result returns to the activity under request code 101.
            activity.startActivityForResult(new Intent(activity.mContext, MessageForwardActivity.class)
                    .putExtras(bundle), 101);
            dialog.doDismiss();
        });
        TextView tv_dialog_update = (TextView) v.findViewById(R.id.tv_dialog_update);
        tv_dialog_update.setText("保存");
        tv_dialog_update.setOnClickListener(clicked -> {
            activity.saveImage(message);
            dialog.doDismiss();

        });
        v.findViewById(R.id.tv_dialog_cancel).setOnClickListener(clicked -> dialog.doDismiss());
    }
}
