/*
 * Butter Knife binding for VideoFragment that assigns the vertical view pager from the layout and
 * clears it on unbind.
 */
package com.melsato.community.ui.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.widget.VerticalViewPager;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager, "field 'mViewPager'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // Clearing target before the field makes a repeated unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
