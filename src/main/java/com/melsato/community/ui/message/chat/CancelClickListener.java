/*
 * Forwards debounced clicks on the cancel button to the search activity's onCancelBtnClick
 * handler.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Click listener for cancel button. */
class CancelClickListener extends DebouncingOnClickListener {

  final GcSearchByTransActivity_ViewBinding binding;
  final GcSearchByTransActivity activity;

  CancelClickListener(
      GcSearchByTransActivity_ViewBinding binding, GcSearchByTransActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * DebouncingOnClickListener drops rapid repeat taps and calls doClick only for the first one.
   */
  @Override
  public void doClick(View view) {
    activity.onCancelBtnClick(view);
  }
}
