/*
 * Butter Knife binding for SelectImageActivity: the constructor binds rv from the source after the
 * base class binds its own fields, and unbind clears rv before the base unbinds.
 */
package com.melsato.community.ui.imge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class SelectImageActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private SelectImageActivity target;

  public SelectImageActivity_ViewBinding(SelectImageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectImageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}
