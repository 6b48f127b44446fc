/*
 * Binds LikeActivity's views by id: the constructor looks up the toolbar, list and refresh layout
 * in the given root view and resolves the divider color, and unbind clears those view fields once.
 */
package com.melsato.community.ui.message.like;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeActivity_ViewBinding implements Unbinder {
  private LikeActivity activity;

  public LikeActivity_ViewBinding(LikeActivity activity, View source) {
    this.activity = activity;
    // Each lookup throws, with the quoted field name in the message, if the id is absent or the
    // view has another type.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    activity.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", SmartRefreshLayout.class);
    activity.grey = ContextCompat.getColor(source.getContext(), R.color.colorDivider);
  }

  @Override
  public void unbind() {
    LikeActivity target = this.activity;
    // A second unbind finds activity already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.toolbar = null;
    target.rv = null;
    target.layout = null;
  }
}
