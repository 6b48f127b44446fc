/*
 * Forwards a debounced click from the bound release-screen view to ReleaseActivity.onClick, which
 * takes no arguments, so the tapped view is not passed on.
 */
package com.melsato.community.ui.release;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseActivityClickListener extends DebouncingOnClickListener {
  final ReleaseActivity_ViewBinding binding;

  final ReleaseActivity activity;

  ReleaseActivityClickListener(ReleaseActivity_ViewBinding binding, ReleaseActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
