/*
 * Cancel handler for the red packet year picker; it only writes an info log line under the pvTime
 * tag.
 */
package com.melsato.community.ui.message.redpacket;

import android.util.Log;
import android.view.View;

class RedPacketCancelListener implements View.OnClickListener {

    final RedPacketDetailActivity activity;

    RedPacketCancelListener(RedPacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("pvTime", "onCancelClickListener");
    }

}
