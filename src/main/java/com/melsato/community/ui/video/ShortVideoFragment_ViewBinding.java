/*
 * Binds ShortVideoFragment's five views by id and clears them again. The constructor finds each
 * required view in the given root and assigns it to the matching field, throwing if a view is
 * missing or of the wrong type. unbind nulls the same fields and works only once.
 */
package com.melsato.community.ui.video;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class ShortVideoFragment_ViewBinding implements Unbinder {
  private ShortVideoFragment target;

  public ShortVideoFragment_ViewBinding(ShortVideoFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabOne = Utils.findRequiredViewAsType(source, R.id.tab_one, "field 'tabOne'", TextView.class);
    target.tabTwo = Utils.findRequiredViewAsType(source, R.id.tab_two, "field 'tabTwo'", TextView.class);
    target.tabThree = Utils.findRequiredViewAsType(source, R.id.tab_three, "field 'tabThree'", TextView.class);
    target.realNameButton = Utils.findRequiredViewAsType(source, R.id.tv_set_real, "field 'realNameButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortVideoFragment target = this.target;
    // target is set to null just below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabOne = null;
    target.tabTwo = null;
    target.tabThree = null;
    target.realNameButton = null;
  }
}
