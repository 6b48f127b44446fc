/*
 * Handles debounced clicks on the bound view through the library base class and forwards the view
 * to GroupNoticeEditActivity.onPublish.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupNoticeEditPublishClickListener extends DebouncingOnClickListener {
  final GroupNoticeEditActivity_ViewBinding binding;
  final GroupNoticeEditActivity activity;

  GroupNoticeEditPublishClickListener(GroupNoticeEditActivity_ViewBinding viewBinding, GroupNoticeEditActivity target) {
    binding = viewBinding;
    activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onPublish(view);
  }
}
