/*
 * Scroll listener for the year picker; each change of the selected year only writes an info log
 * line under the pvTime tag and loads nothing.
 */
package com.melsato.community.ui.message.redpacket;

import android.util.Log;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

class RedPacketTimeChangeListener implements OnTimeSelectChangeListener {

    final RedPacketDetailActivity activity;

    RedPacketTimeChangeListener(RedPacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelectChanged(Date date) {
        Log.i("pvTime", "onTimeSelectChanged");
    }

}
