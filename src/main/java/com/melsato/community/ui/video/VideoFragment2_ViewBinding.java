/*
 * Butter Knife binding for VideoFragment2. The constructor finds the recycler view, refresh layout
 * and loading view in the inflated layout and assigns them to the fragment's fields, failing if
 * any required view is absent; unbind clears them.
 */
package com.melsato.community.ui.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.widget.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFragment2_ViewBinding implements Unbinder {
  private VideoFragment2 target;

  public VideoFragment2_ViewBinding(VideoFragment2 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.mLoadingView, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    VideoFragment2 target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.layout = null;
    target.mLoadingView = null;
  }
}
