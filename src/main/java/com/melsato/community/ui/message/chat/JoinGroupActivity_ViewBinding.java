/*
 * Binds the join group screen's views. The constructor finds each of the five views by id under
 * the given root and assigns it to the matching activity field, and unbind sets those fields back
 * to null. findRequiredViewAsType throws when an id is missing or the view has the wrong type, and
 * its message names the field.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.ui.view.NineGridImageView;

public class JoinGroupActivity_ViewBinding implements Unbinder {
  private JoinGroupActivity target;

  public JoinGroupActivity_ViewBinding(JoinGroupActivity target, View source) {
    this.target = target;

    target.iv_ngrid_layout = Utils.findRequiredViewAsType(source, R.id.iv_ngrid_layout, "field 'iv_ngrid_layout'", NineGridImageView.class);
    target.iv_group_headImg = Utils.findRequiredViewAsType(source, R.id.iv_group_headImg, "field 'iv_group_headImg'", ImageView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.btn_join_group = Utils.findRequiredViewAsType(source, R.id.btn_join_group, "field 'btn_join_group'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    JoinGroupActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.iv_ngrid_layout = null;
    target.iv_group_headImg = null;
    target.tv_group_name = null;
    target.btn_join_group = null;
    target.toolbar = null;
  }
}
