package com.melsato.community.ui.wallet.bill;

import android.util.Log;

import com.bigkoo.pickerview.d.d_2;

import java.util.Date;

/**
 * Picker callback that only logs. The month filter is set by the lambda in initTimePicker.
 */
class PickerTimeSelectListener implements d_2 {
  final BillActivity activity;

  PickerTimeSelectListener(BillActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Date date) {
    Log.i("pvTime", "onTimeSelectChanged");
  }

}
