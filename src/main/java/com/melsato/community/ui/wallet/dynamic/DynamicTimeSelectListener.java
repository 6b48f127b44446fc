/*
 * Logs one info line under the "pvTime" tag each time the month picker's wheels change, before any
 * confirm; selectedTime changes only in the confirm callback in DynamicIncomeActivity.
 */
package com.melsato.community.ui.wallet.dynamic;

import android.util.Log;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

class DynamicTimeSelectListener implements OnTimeSelectChangeListener {
    final DynamicIncomeActivity activity;

    DynamicTimeSelectListener(DynamicIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelectChanged(Date date) {
        Log.i("pvTime", "onTimeSelectChanged");
    }
}
