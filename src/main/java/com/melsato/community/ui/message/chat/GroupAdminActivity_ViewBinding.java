/*
 * Fills GroupAdminActivity's toolbar and admin list fields from the inflated layout, with each
 * lookup throwing if its view is absent, and clears them in unbind. unbind nulls target before the
 * fields, so a repeated call throws instead of clearing twice.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class GroupAdminActivity_ViewBinding implements Unbinder {
  private GroupAdminActivity target;

  public GroupAdminActivity_ViewBinding(GroupAdminActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.adminRv = Utils.findRequiredViewAsType(source, R.id.admin_rv, "field 'adminRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupAdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.adminRv = null;
  }
}
