/*
 * Forwards each click on a bound view to OldMainActivity.onClick, with the Butter Knife debouncing
 * base class dropping repeat clicks that arrive before it re-enables itself.
 */
package com.melsato.community.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OldMainActivityClickListener extends DebouncingOnClickListener {
  final OldMainActivity_ViewBinding binding;
  final OldMainActivity activity;

  OldMainActivityClickListener(OldMainActivity_ViewBinding binding, OldMainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
