/*
 * Handles debounced clicks through the library base class and forwards the clicked view to
 * GroupQrCodeActivity.onClick.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupQrCodeClickListener extends DebouncingOnClickListener {
  final GroupQrCodeActivity_ViewBinding binding;
  final GroupQrCodeActivity activity;

  GroupQrCodeClickListener(GroupQrCodeActivity_ViewBinding viewBinding, GroupQrCodeActivity target) {
    binding = viewBinding;
    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
