/*
 * Handles the cancel button of the month picker that DynamicIncomeActivity builds, by writing one
 * info line under the "pvTime" log tag.
 */
package com.melsato.community.ui.wallet.dynamic;

import android.util.Log;
import android.view.View;

class DynamicCancelClickListener implements View.OnClickListener {
    final DynamicIncomeActivity activity;

    DynamicCancelClickListener(DynamicIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("pvTime", "onCancelClickListener");
    }
}
