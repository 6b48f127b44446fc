/*
 * Binds the fragment's list and refresh layout by id and resolves the grey divider color from the
 * view's context. unbind clears the two views, and missing or mistyped views fail at bind time.
 * unbind may run only once, since the target is nulled and a second call throws.
 */
package com.melsato.community.ui.circle.fragment;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleListFragment_ViewBinding implements Unbinder {
  private CircleListFragment target;

  public CircleListFragment_ViewBinding(CircleListFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", SmartRefreshLayout.class);

    Context context = source.getContext();
    // The color is a plain int, so unbind leaves it in place.
    target.grey = ContextCompat.getColor(context, R.color.hex_ff969696);
  }

  @Override
  public void unbind() {
    CircleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.layout = null;
  }
}
