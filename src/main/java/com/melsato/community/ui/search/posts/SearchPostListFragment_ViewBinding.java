/*
 * Butter Knife binding for SearchPostListFragment. The constructor finds the list and the refresh
 * layout in the inflated view and fails if either is missing or has the wrong type. It also
 * resolves the divider color. unbind clears the view references, and a second call throws
 * IllegalStateException.
 */
package com.melsato.community.ui.search.posts;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchPostListFragment_ViewBinding implements Unbinder {
  private SearchPostListFragment fragment;

  public SearchPostListFragment_ViewBinding(SearchPostListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.rv = Utils.findRequiredViewAsType(source, R.id.rv_search_posts, "field 'rv'", RecyclerView.class);
    fragment.layout = Utils.findRequiredViewAsType(source, R.id.layout_search_posts, "field 'layout'", SmartRefreshLayout.class);
    fragment.grey = ContextCompat.getColor(source.getContext(), R.color.line_grey);
  }

  @Override
  public void unbind() {
    SearchPostListFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.rv = null;
    target.layout = null;
  }
}
