/*
 * Links FollowActivity's annotated fields to its views. The constructor finds the list and refresh
 * layout by id, failing with the quoted field description if either is absent or of another type,
 * and resolves the divider color. unbind nulls the view fields once and throws
 * IllegalStateException if called again.
 */
package com.melsato.community.ui.message.follow;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private FollowActivity target;

  public FollowActivity_ViewBinding(FollowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", SmartRefreshLayout.class);
    target.grey = ContextCompat.getColor(source.getContext(), R.color.list_bg);
  }

  @Override
  public void unbind() {
    FollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.layout = null;

    super.unbind();
  }
}
