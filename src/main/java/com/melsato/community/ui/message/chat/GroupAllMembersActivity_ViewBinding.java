/*
 * Connects GroupAllMembersActivity to its layout. It looks up the toolbar, the right icon, the
 * title text, the member list and the side bar by id, and assigns them to the activity's fields.
 * It also routes clicks on the right icon to onRightBtnClick. unbind reverses all of this once.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nanchen.wavesidebar.WaveSideBarView;

public class GroupAllMembersActivity_ViewBinding implements Unbinder {
  private GroupAllMembersActivity target;

  private View viewIvRight;

  /**
   * Each required lookup throws if the id is missing from source, so a layout without one of these
   * views fails at bind time rather than later.
   */
  public GroupAllMembersActivity_ViewBinding(final GroupAllMembersActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131297449, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, 2131296910, "field 'ivRight' and method 'onRightBtnClick'");
    target.ivRight = Utils.castView(view, 2131296910, "field 'ivRight'", ImageView.class);
    // The icon view is kept in its own field because unbind nulls target.ivRight but still needs
    // the view to remove its listener.
    viewIvRight = view;
    // The debouncing listener drops clicks that come too close together, so a double tap does not
    // open two bottom dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297783, "field 'tvTitle'", TextView.class);
    target.showFriendsRv = Utils.findRequiredViewAsType(source, 2131297199, "field 'showFriendsRv'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, 2131297039, "field 'sideBar'", WaveSideBarView.class);
  }

  @Override
  public void unbind() {
    GroupAllMembersActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.showFriendsRv = null;
    target.sideBar = null;

    // The click listener is removed so the view no longer holds a reference to the activity
    // through the anonymous listener.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
