/*
 * Binds SearchUserFragment's annotated fields to its layout: the constructor looks up the
 * RecyclerView and SmartRefreshLayout, which must both exist, and resolves the grey color; unbind
 * releases the view references.
 */
package com.melsato.community.ui.search.user;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchUserFragment_ViewBinding implements Unbinder {
  private SearchUserFragment target;

  public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'layout'", SmartRefreshLayout.class);
    target.grey = ContextCompat.getColor(source.getContext(), R.color.grey);
  }

  @Override
  public void unbind() {
    SearchUserFragment target = this.target;
    // A second unbind call throws, since target is cleared on the first; grey is an int and is
    // left as it is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.layout = null;
  }
}
