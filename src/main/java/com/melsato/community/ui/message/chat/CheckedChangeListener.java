/*
 * Forwards each checked-state change of a compound button to
 * GroupChatSetupActivity.onSwitchCompat, passing the same view and new state so the activity can
 * tell which switch fired.
 */
package com.melsato.community.ui.message.chat;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final GroupChatSetupActivity_ViewBinding host;
  final GroupChatSetupActivity target;

  CheckedChangeListener(GroupChatSetupActivity_ViewBinding host, GroupChatSetupActivity target) {
    this.host = host;
    this.target = target;
  }

  @Override
  public void onCheckedChanged(CompoundButton view, boolean isChecked) {
    target.onSwitchCompat(view, isChecked);
  }
}
