/*
 * Passes clicks on a bound GroupRedpacketGetPermissionActivity view to that activity's onClick,
 * after the debouncing base class has dropped clicks arriving before it re-enables itself.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupRedpacketPermissionClickListener extends DebouncingOnClickListener {
  final GroupRedpacketGetPermissionActivity_ViewBinding binding;
  final GroupRedpacketGetPermissionActivity activity;

  GroupRedpacketPermissionClickListener(GroupRedpacketGetPermissionActivity_ViewBinding binding, GroupRedpacketGetPermissionActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
