/*
 * Binds the invitation screen's send label, toolbar and friend list to their views. Click handling
 * is set up in the activity, so unbind only clears these three fields, throwing if it has already
 * run.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class GroupInvitationFriendActivity_ViewBinding implements Unbinder {
  private GroupInvitationFriendActivity target;

  public GroupInvitationFriendActivity_ViewBinding(GroupInvitationFriendActivity target,
      View source) {
    this.target = target;

    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", VerticalRecyclerView.class);
  }

  /**
   * Clearing this.target first makes any second call fail with IllegalStateException.
   */
  @Override
  public void unbind() {
    GroupInvitationFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send = null;
    target.toolbar = null;
    target.rv = null;
  }
}
