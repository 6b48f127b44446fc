/*
 * Binds the activity's five view fields by id against the inflated layout and clears them again on
 * unbind. The constructor first lets BaseViewActivity_ViewBinding bind the base fields, then looks
 * up each view. unbind may run only once: the target reference is nulled, so a second call throws.
 */
package com.melsato.community.ui.circle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class CircleActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private CircleActivity target;

  public CircleActivity_ViewBinding(CircleActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // string names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.ivBackgroundImage = Utils.findRequiredViewAsType(source, R.id.ivBackgroundImage, "field 'ivBackgroundImage'", AppCompatImageView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ll = null;
    target.pager = null;
    target.ivBackgroundImage = null;
    target.tvDescribe = null;

    // The subclass fields are cleared before super.unbind() releases the base ones.
    super.unbind();
  }
}
