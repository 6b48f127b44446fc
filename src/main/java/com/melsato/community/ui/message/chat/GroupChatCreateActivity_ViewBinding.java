/*
 * Binds the six GroupChatCreateActivity views by id on top of the base activity's bindings, and
 * releases them in reverse order.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.melsato.community.widget.ClearEditText;
import com.nanchen.wavesidebar.WaveSideBarView;

public class GroupChatCreateActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private GroupChatCreateActivity target;

  public GroupChatCreateActivity_ViewBinding(GroupChatCreateActivity target, View source) {
    // The base binding runs first, so the base activity's views and fields exist before this class
    // assigns its own.
    super(target, source);

    this.target = target;

    target.selectedRv = Utils.findRequiredViewAsType(source, 2131297289, "field 'selectedRv'", RecyclerView.class);
    target.showFriendsRv = Utils.findRequiredViewAsType(source, 2131297199, "field 'showFriendsRv'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, 2131297039, "field 'sideBar'", WaveSideBarView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, 2131297536, "field 'btnCancel'", TextView.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, 2131296483, "field 'btnComplete'", Button.class);
    target.etSearch = Utils.findRequiredViewAsType(source, 2131296688, "field 'etSearch'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    // A second unbind call throws because target has been cleared.
    GroupChatCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are attached in this binding, so unbinding only nulls the fields.
    target.selectedRv = null;
    target.showFriendsRv = null;
    target.sideBar = null;
    target.btnCancel = null;
    target.btnComplete = null;
    target.etSearch = null;

    // The subclass fields are cleared before super.unbind, mirroring the constructor's order in
    // reverse so the base is torn down last.
    super.unbind();
  }
}
