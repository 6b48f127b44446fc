/*
 * Binds GroupChatListActivity's list and side bar by id after the base bindings run, and resolves
 * the black color from the source view's context. unbind clears the two views and then lets the
 * base binding release its own fields.
 */
package com.melsato.community.ui.message.chat;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.nanchen.wavesidebar.WaveSideBarView;
import com.zhaoss.weixinrecorded.R;

public class GroupChatListActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private GroupChatListActivity target;

  public GroupChatListActivity_ViewBinding(GroupChatListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, 2131297267, "field 'rv'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, 2131297039, "field 'sideBar'", WaveSideBarView.class);

    Context context = source.getContext();
    // The color is read once from the source view's context and stored as a plain int.
    target.black = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  public void unbind() {
    GroupChatListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // black is left as is because it is a primitive color value and holds no view reference.
    target.rv = null;
    target.sideBar = null;

    super.unbind();
  }
}
