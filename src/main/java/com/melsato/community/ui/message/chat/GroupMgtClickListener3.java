/*
 * Routes clicks to GroupMgtActivity.onClick, debounced by ButterKnife so that a quick second tap,
 * arriving before the main thread resets the listener, is dropped.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupMgtClickListener3 extends DebouncingOnClickListener {
  final GroupMgtActivity_ViewBinding binding;

  final GroupMgtActivity activity;

  GroupMgtClickListener3(GroupMgtActivity_ViewBinding binding, GroupMgtActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
