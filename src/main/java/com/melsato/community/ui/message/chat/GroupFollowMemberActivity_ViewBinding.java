/*
 * Binds the follow screen's toolbar, member list and search box to their views. The toolbar and
 * listeners are set up in the activity itself, so unbind only clears these three fields and throws
 * if called twice.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class GroupFollowMemberActivity_ViewBinding implements Unbinder {
  private GroupFollowMemberActivity target;

  public GroupFollowMemberActivity_ViewBinding(GroupFollowMemberActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_members = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rv_members'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  /**
   * Clearing this.target first means a second unbind reaches the null check and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    GroupFollowMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv_members = null;
    target.et_content = null;
  }
}
