/*
 * Butter Knife binder that assigns the three view fields of GcSearchByMemberActivity from the
 * inflated layout and clears them again on unbind.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.nanchen.wavesidebar.WaveSideBarView;

public class GcSearchByMemberActivity_ViewBinding implements Unbinder {
  private GcSearchByMemberActivity target;

  public GcSearchByMemberActivity_ViewBinding(GcSearchByMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // exception names the field in the quoted text.
    target.showFriendsRv = Utils.findRequiredViewAsType(source, R.id.showFriendsrv, "field 'showFriendsRv'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBarView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GcSearchByMemberActivity target = this.target;
    // A second unbind call finds the target already nulled and throws instead of clearing it
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showFriendsRv = null;
    target.sideBar = null;
    target.toolbar = null;
  }
}
