package com.melsato.community.ui.wallet.dynamic;

import android.util.Log;

import com.bigkoo.pickerview.d.d_2;

import java.util.Date;

/**
 * Logs each change while the picker scrolls. selectedTime changes only in the callback given to
 * the picker builder.
 */
class DynamicTimeSelectListener implements d_2 {
    final DynamicIncomeActivity activity;

    DynamicTimeSelectListener(DynamicIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Date date) {
        Log.i("pvTime", "onTimeSelectChanged");
    }
}
