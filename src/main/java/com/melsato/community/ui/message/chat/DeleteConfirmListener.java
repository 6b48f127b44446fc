/*
 * Starts the activity's delete routine when the user presses the confirm button of the delete
 * dialog.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * 删除确认
 */
class DeleteConfirmListener implements OnDialogButtonClickListener {

    final GcSearchByPicVidActivity activity;

    DeleteConfirmListener(GcSearchByPicVidActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View v) {
        GcSearchByPicVidActivity.startDelete(activity);
        // Returns false, so the listener does not ask the dialog library to keep the dialog open
        // after the delete starts.
        return false;
    }
}
