/*
 * Wires UpdateGroupNameActivity's views with ButterKnife. The constructor looks up four views by
 * id into the activity's fields and gives the save and send buttons debounced listeners that call
 * back into the activity; unbind reverses all of it. The two clickable views are kept in fields
 * only so that unbind can remove their listeners.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.ui.view.NineGridImageView;

public class UpdateGroupNameActivity_ViewBinding implements Unbinder {
  private UpdateGroupNameActivity target;

  private View viewGroupNameSave;

  private View viewSend;

  public UpdateGroupNameActivity_ViewBinding(final UpdateGroupNameActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_group_name = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'et_group_name'", EditText.class);
    target.iv_ngrid_layout = Utils.findRequiredViewAsType(source, R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'", NineGridImageView.class);
    target.iv_group_headImg = Utils.findRequiredViewAsType(source, R.id.iv_group_headImg, "field 'iv_group_headImg'", ImageView.class);
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout, and
    // the description string names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.btn_group_name_save, "method 'onClick'");
    viewGroupNameSave = view;
    view.setOnClickListener(new UpdateGroupNameClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    viewSend = view;
    view.setOnClickListener(new UpdateGroupNameClickListener2(this, target));
  }

  @Override
  public void unbind() {
    UpdateGroupNameActivity target = this.target;
    // Because target is nulled first, a second unbind throws instead of clearing the listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_group_name = null;
    target.iv_ngrid_layout = null;
    target.iv_group_headImg = null;

    viewGroupNameSave.setOnClickListener(null);
    viewGroupNameSave = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
