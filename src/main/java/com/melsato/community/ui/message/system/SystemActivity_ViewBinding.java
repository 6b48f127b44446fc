/*
 * Wires SystemActivity's annotated fields. The constructor looks up the RecyclerView and refresh
 * layout by id and resolves the grey color, and unbind clears the two view references before the
 * base binding's own unbind.
 */
package com.melsato.community.ui.message.system;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private SystemActivity target;

  public SystemActivity_ViewBinding(SystemActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.m_layout, "field 'layout'", SmartRefreshLayout.class);
    target.grey = ContextCompat.getColor(source.getContext(), R.color.grey_600);
  }

  @Override
  public void unbind() {
    SystemActivity target = this.target;
    // A second unbind call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.layout = null;

    super.unbind();
  }
}
