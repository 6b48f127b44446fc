/*
 * Handles the cancel button of the TasKIncomeActivity month picker by only logging under "pvTime".
 * endTime and the list stay as they were.
 */
package com.melsato.community.ui.task;

import android.util.Log;
import android.view.View;

class CancelTimeClickListener implements View.OnClickListener {
    CancelTimeClickListener(TasKIncomeActivity activity) {
        this.activity = activity;
    }

    final TasKIncomeActivity activity;

    @Override
    public void onClick(View view) {
        Log.i("pvTime", "onCancelClickListener");
    }
}
