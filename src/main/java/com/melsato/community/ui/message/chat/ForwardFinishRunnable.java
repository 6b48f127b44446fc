/*
 * Runs on the UI thread after a forward attempt: it shows a send-complete toast, returns the
 * forwarded message to the caller under the extra "msg" with result code 200, and closes the
 * activity.
 */
package com.melsato.community.ui.message.chat;

import android.content.Intent;

import com.melsato.community.utils.ToastUtils;

class ForwardFinishRunnable implements Runnable {
    final ForwardMessageCallback outer;

    ForwardFinishRunnable(ForwardMessageCallback forwardMessageCallback) {
        this.outer = forwardMessageCallback;
    }

    public void run() {
        ToastUtils.showToast(this.outer.activity.mContext, "发送完成");
        Intent intent = new Intent();
        intent.putExtra("msg", outer.message);
        // The caller receives result code 200, not RESULT_OK (-1), so its result check must
        // compare against 200.
        outer.activity.setResult(200, intent);
        outer.activity.finish();
    }
}
