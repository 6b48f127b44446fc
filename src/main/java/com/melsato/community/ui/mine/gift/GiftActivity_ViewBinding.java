/*
 * Butter Knife binding for GiftActivity. The constructor finds each required view by id, assigns
 * it to the matching field and resolves the black color. It also wires tv_time's click to the
 * activity's onClick through a GiftTimeClickListener. The tv_time view is kept in timeView so that
 * unbind can detach that listener after nulling the fields. A second unbind throws.
 */
package com.melsato.community.ui.mine.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsato.community.R;

public class GiftActivity_ViewBinding implements Unbinder {
  private GiftActivity target;

  private View timeView;

  public GiftActivity_ViewBinding(final GiftActivity target, View source) {
    this.target = target;

    // The iv_more view goes into the field named tv_more. The message text names the field, not
    // the id.
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'tv_more'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", SmartRefreshLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    // tv_time carries both a field and a click method, so it is first found as a plain View.
    // castView then checks its type for the field.
    View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Kept here because unbind needs the view after target.tv_time has been nulled.
    timeView = view;
    view.setOnClickListener(new GiftTimeClickListener(this, target));
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  public void unbind() {
    GiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more = null;
    target.tvTitle = null;
    target.iv_close = null;
    target.rv = null;
    target.layout = null;
    target.tv_info = null;
    target.tv_time = null;

    // Removing the listener drops its references to this binding and to the activity.
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
