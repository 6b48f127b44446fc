/*
 * Binds the delete screen's list, side bar and delete button to their views, and routes both the
 * delete and back buttons to the single onBtnClick, which switches on the clicked view's id.
 * unbind clears the fields, detaches both listeners and throws if called twice.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.nanchen.wavesidebar.WaveSideBarView;

public class GroupDeleteMembersActivity_ViewBinding implements Unbinder {
  private GroupDeleteMembersActivity target;

  private View viewDel;

  private View viewBack;

  /**
   * btn_del is both stored as btnDel and given a listener. btn_back only gets a listener. Each
   * lookup throws if its id is missing.
   */
  public GroupDeleteMembersActivity_ViewBinding(final GroupDeleteMembersActivity target,
      View source) {
    this.target = target;

    View view;
    target.showFriendsRv = Utils.findRequiredViewAsType(source, R.id.showFriends_rv, "field 'showFriendsRv'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onBtnClick'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", TextView.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBtnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupDeleteMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showFriendsRv = null;
    target.sideBar = null;
    target.btnDel = null;

    viewDel.setOnClickListener(null);
    viewDel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
