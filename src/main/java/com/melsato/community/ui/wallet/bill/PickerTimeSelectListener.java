/*
 * Called as the picker's wheels move, before the user confirms. It only logs, so endTime and the
 * list change only when a month is confirmed.
 */
package com.melsato.community.ui.wallet.bill;

import android.util.Log;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

class PickerTimeSelectListener implements OnTimeSelectChangeListener {
  final BillActivity activity;

  PickerTimeSelectListener(BillActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelectChanged(Date date) {
    Log.i("pvTime", "onTimeSelectChanged");
  }

}
