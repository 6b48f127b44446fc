/*
 * Assigns ReleaseTypeActivity's toolbar and recycler view from the inflated layout; both are
 * required, so a missing id fails while the binding is built. With no click bindings, unbind only
 * clears the two fields, and a second call throws IllegalStateException.
 */
package com.melsato.community.ui.release;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class ReleaseTypeActivity_ViewBinding implements Unbinder {
  private ReleaseTypeActivity target;

  public ReleaseTypeActivity_ViewBinding(ReleaseTypeActivity target, View source) {
    this.target = target;

    target.toolbar_normal = Utils.findRequiredViewAsType(source, R.id.toolbar_normal, "field 'toolbar_normal'", Toolbar.class);
    target.rv_type_list = Utils.findRequiredViewAsType(source, R.id.rv_type_list, "field 'rv_type_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReleaseTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_normal = null;
    target.rv_type_list = null;
  }
}
