/*
 * Handles the month picker's cancel button. It only writes an info log under the pvTime tag.
 */
package com.melsato.community.ui.mine.gift;

import android.util.Log;
import android.view.View;

class GiftCancelClickListener implements View.OnClickListener {
  final GiftActivity activity;

  GiftCancelClickListener(GiftActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Log.i("pvTime", "onCancelClickListener");
  }
}
