/*
 * Receives wheel changes from the month picker while the user scrolls. It only writes an info log
 * under the pvTime tag.
 */
package com.melsato.community.ui.mine.gift;

import android.util.Log;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

class GiftTimeSelectChangeListener implements OnTimeSelectChangeListener {
  final GiftActivity activity;

  GiftTimeSelectChangeListener(GiftActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelectChanged(Date date) {
    Log.i("pvTime", "onTimeSelectChanged");
  }
}
