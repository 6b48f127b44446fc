/*
 * Binds the list and the refresh layout of UserPostFragment from its inflated layout, and resolves
 * the grey divider color once from the source view's context. unbind nulls the two view fields and
 * throws if called twice; grey is a plain int and stays set.
 */
package com.melsato.community.ui.user.post;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserPostFragment_ViewBinding implements Unbinder {
  private UserPostFragment target;

  public UserPostFragment_ViewBinding(UserPostFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", SmartRefreshLayout.class);
    Context context = source.getContext();
    target.grey = ContextCompat.getColor(context, R.color._dddddd);
  }

  @Override
  public void unbind() {
    UserPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.layout = null;
  }
}
