/*
 * Binds SearchActivity's tab bar, pager, text field and search button by view id, and wires the
 * button to onClick through a debouncing listener. unbind reverses all of this once and clears the
 * activity's fields so the views can be released.
 */
package com.melsato.community.ui.search;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class SearchActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private SearchActivity target;

  private View view;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", AppCompatEditText.class);
    // The search view is looked up as a plain View and kept in a field so that unbind can remove
    // its listener later.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", AppCompatTextView.class);
    view.setOnClickListener(new SearchClickListener(this, target));
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws rather than passing quietly, because target was nulled by the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
    target.etText = null;
    target.search = null;

    view.setOnClickListener(null);
    view = null;

    super.unbind();
  }
}
