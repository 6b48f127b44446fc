/*
 * Shows the connect_fail string as a toast over the video chat activity; RoomResponseCallback
 * posts it to the UI thread when the room reply's code is not 1.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.R;
import com.melsato.community.utils.ToastUtils;

class ToastErrorRunnable implements Runnable {
    final RoomResponseCallback callback;

    ToastErrorRunnable(RoomResponseCallback roomResponseCallback) {
        this.callback = roomResponseCallback;
    }

    @Override
    public void run() {
        ToastUtils.showToast(this.callback.activity, this.callback.activity.getString(R.string.connect_fail));
    }
}
