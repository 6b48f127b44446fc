/*
 * Handles debounced clicks through the library base class and forwards the clicked view to
 * GroupMgtActivity.onClick.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupMgtClickListener4 extends DebouncingOnClickListener {
  final GroupMgtActivity_ViewBinding binding;
  final GroupMgtActivity activity;

  GroupMgtClickListener4(GroupMgtActivity_ViewBinding viewBinding, GroupMgtActivity target) {
    binding = viewBinding;
    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
