/*
 * Cancel handler for the month picker. It only writes a log line, so the month and the list stay
 * as they were.
 */
package com.melsato.community.ui.wallet.bill;

import android.util.Log;
import android.view.View;

class PickerCancelListener implements View.OnClickListener {
  final BillActivity activity;

  PickerCancelListener(BillActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    Log.i("pvTime", "onCancelClickListener");
  }

}
