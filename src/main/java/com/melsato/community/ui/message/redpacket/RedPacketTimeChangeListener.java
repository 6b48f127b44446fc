package com.melsato.community.ui.message.redpacket;

import android.util.Log;

import com.bigkoo.pickerview.d.d_2;

import java.util.Date;

class RedPacketTimeChangeListener implements d_2 {

    final RedPacketDetailActivity activity;

    RedPacketTimeChangeListener(RedPacketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Date date) {
        // Scrolling the picker only logs; reloading happens only in RedPacketDateSelectListener.
        Log.i("pvTime", "onTimeSelectChanged");
    }

}
