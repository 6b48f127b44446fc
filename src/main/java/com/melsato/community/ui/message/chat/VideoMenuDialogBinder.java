/*
 * Fills the long-press video menu. The first button forwards the activity's message through
 * MessageForwardActivity, the second downloads the url given at construction, and the third only
 * closes the menu. Each button closes the dialog after its action.
 */
package com.melsato.community.ui.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melsato.community.R;
import com.kongzue.dialog.v3.CustomDialog;

/**
 * 长按视频菜单弹框处理
 */
class VideoMenuDialogBinder implements CustomDialog.OnBindView {

    final FullVideoActivity activity;
    final String url;

    VideoMenuDialogBinder(FullVideoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
        // The layout's buttons are reused, with their labels set here.
        final TextView tv_1 = (TextView) v.findViewById(R.id.dialog_button1);
        View saveButton = v.findViewById(R.id.dialog_button2);
        View cancelButton = v.findViewById(R.id.dialog_button3);
        tv_1.setText("转发视频");
        tv_1.setOnClickListener(v12 -> {
            Bundle bundle = new Bundle();
            // The message goes under the key "chatMessage", so it must be Serializable.
            bundle.putSerializable("chatMessage", activity.message);
            Intent intent = new Intent(activity.mContext, MessageForwardActivity.class).putExtras(bundle);
            // Request code 101 lets the activity match the forward result when that screen
            // returns.
            activity.startActivityForResult(intent, 101);
            dialog.doDismiss();
        });
        ((TextView) saveButton).setText("保存");
        saveButton.setOnClickListener(v13 -> {
            activity.downloadVideo(url);
            dialog.doDismiss();
        });
        cancelButton.setOnClickListener(v14 -> dialog.doDismiss());

    }
}
