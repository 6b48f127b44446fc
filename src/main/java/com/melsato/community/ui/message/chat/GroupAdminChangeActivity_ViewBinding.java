/*
 * Fills five required view fields of GroupAdminChangeActivity from the layout when constructed and
 * nulls them in unbind, which also removes the confirm button's listener. The binding keeps its
 * own reference to that button's view because unbind clears the activity's field first.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.nanchen.wavesidebar.WaveSideBarView;

/**
 * Binds the views of GroupAdminChangeActivity and routes confirm clicks through
 * GroupAdminChangeClickListener. unbind reverses both steps.
 */
public class GroupAdminChangeActivity_ViewBinding implements Unbinder {
  private GroupAdminChangeActivity target;

  private View btnConfirmView;

  public GroupAdminChangeActivity_ViewBinding(final GroupAdminChangeActivity target, View source) {
    this.target = target;

    View view;
    target.showFriendsRv = Utils.findRequiredViewAsType(source, R.id.show_friends_rv, "field 'showFriendsRv'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBarView.class);
    // The description names the field and the method onBtmBtnClick, which is what lookup errors
    // report.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtmBtnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The listener is built with this binding and the activity, and the button holds it until
    // unbind clears it.
    view.setOnClickListener(new GroupAdminChangeClickListener(this, target));
    target.tv_toolbar_center_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center_title, "field 'tv_toolbar_center_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    GroupAdminChangeActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of acting on a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showFriendsRv = null;
    target.sideBar = null;
    target.btnConfirm = null;
    target.tv_toolbar_center_title = null;
    target.toolbar = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
