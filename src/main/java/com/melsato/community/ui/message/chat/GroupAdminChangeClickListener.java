/*
 * Click listener that passes the clicked view to the group admin change screen's bottom-button
 * handler. The Butter Knife debouncing base class drops rapid repeat clicks.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupAdminChangeClickListener extends DebouncingOnClickListener {
  final GroupAdminChangeActivity_ViewBinding binding;
  final GroupAdminChangeActivity activity;

  GroupAdminChangeClickListener(GroupAdminChangeActivity_ViewBinding binding, GroupAdminChangeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onBtmBtnClick(view);
  }
}
