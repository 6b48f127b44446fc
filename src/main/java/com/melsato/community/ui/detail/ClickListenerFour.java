/*
 * Hands debounced clicks from a detail-screen view to the activity's single onClick. The view
 * argument is how that handler decides which control fired.
 */
package com.melsato.community.ui.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClickListenerFour extends DebouncingOnClickListener {

  final PostContentActivity_ViewBinding binding;
  final PostContentActivity activity;

  ClickListenerFour(PostContentActivity_ViewBinding binding, PostContentActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
