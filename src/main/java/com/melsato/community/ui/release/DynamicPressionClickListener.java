/*
 * Forwards debounced clicks from a view bound in DynamicPressionActivity_ViewBinding to the
 * activity's onClick, passing the tapped view along so the activity can tell which control fired.
 */
package com.melsato.community.ui.release;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DynamicPressionClickListener extends DebouncingOnClickListener {
  final DynamicPressionActivity_ViewBinding binding;

  final DynamicPressionActivity activity;

  DynamicPressionClickListener(DynamicPressionActivity_ViewBinding binding,
      DynamicPressionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
