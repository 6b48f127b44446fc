/*
 * Looks up FabulousActivity's list and refresh layout by id and clears them on unbind. The base
 * binding handles the inherited fields.
 */
package com.melsato.community.ui.mine.fabulous;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FabulousActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private FabulousActivity target;

  public FabulousActivity_ViewBinding(FabulousActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FabulousActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.layout = null;

    super.unbind();
  }
}
