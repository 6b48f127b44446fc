/*
 * Receives each wheel movement in the TasKIncomeActivity month picker and only logs it under
 * "pvTime". Nothing changes until the picker's select callback runs.
 */
package com.melsato.community.ui.task;

import android.util.Log;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

class TimeChangeListener implements OnTimeSelectChangeListener {
    TimeChangeListener(TasKIncomeActivity activity) {
        this.activity = activity;
    }

    final TasKIncomeActivity activity;

    @Override
    public void onTimeSelectChanged(Date date) {
        Log.i("pvTime", "onTimeSelectChanged");
    }
}
