/*
 * Text watcher that filters the group member list by nickname as the user types. Only
 * afterTextChanged acts. An empty query puts the full members list back in the adapter. Any other
 * text rebuilds followableMembers from every member whose nickname contains the query, matched
 * case-sensitively by String.contains, and shows that list instead.
 */
package com.melsato.community.ui.message.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.melsato.community.entity.message.GroupInfoBean;

class GroupMemberSearchWatcher implements TextWatcher {
  final GroupFollowMemberActivity activity;

  GroupMemberSearchWatcher(GroupFollowMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    String value = s.toString();
    if ("".equals(value)) {
      activity.memberAdapter.setList(activity.members);
    } else {
      activity.followableMembers.clear();
      for (GroupInfoBean.MemberBean bean : activity.members) {
        if (bean.getNickname().contains(value)) {
          activity.followableMembers.add(bean);
        }
      }
      activity.memberAdapter.setList(activity.followableMembers);
    }
  }
}
