/*
 * Shows the stored text as a toast on host.activity when run; as a Runnable, it can be posted to
 * run later.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.utils.ToastUtils;

class ShowToastRunnable implements Runnable {
    final VideoChatCallbackAdapter host;
    final String text;

    ShowToastRunnable(VideoChatCallbackAdapter host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public void run() {
        ToastUtils.showToast(host.activity, text);
    }
}
