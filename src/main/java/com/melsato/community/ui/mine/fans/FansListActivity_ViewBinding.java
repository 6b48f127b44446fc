/*
 * Butter Knife binding for FansListActivity. The constructor looks up rv, layout and toolbar by id
 * into the activity's fields, failing if a view is missing or has the wrong type. It also resolves
 * the grey color once. unbind nulls the view fields and may run only once.
 */
package com.melsato.community.ui.mine.fans;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansListActivity_ViewBinding implements Unbinder {
  private FansListActivity target;

  public FansListActivity_ViewBinding(FansListActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    Context context = source.getContext();
    target.grey = ContextCompat.getColor(context, R.color.grey);
  }

  @Override
  public void unbind() {
    FansListActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.layout = null;
    // grey is a primitive int, so there is nothing to clear.
    target.toolbar = null;
  }
}
