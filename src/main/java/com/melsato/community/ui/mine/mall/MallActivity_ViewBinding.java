/*
 * Binds MallActivity's toolbar and main_content from the inflated layout and clears both again on
 * unbind.
 */
package com.melsato.community.ui.mine.mall;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class MallActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private MallActivity target;

  public MallActivity_ViewBinding(MallActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the id is absent or the view has another type, so a layout change
    // fails at bind time.
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MallActivity target = this.target;
    // A second unbind is rejected because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_content = null;
    target.toolbar = null;

    super.unbind();
  }
}
