/*
 * Wires the check-update view to an AboutClickListener that calls AboutActivity.onClick. It keeps
 * the view so that unbind can detach the listener. findRequiredView throws if the layout lacks the
 * id.
 */
package com.melsato.community.ui.set.about;

import android.view.View;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private AboutActivity target;

  private View checkUpdateView;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onClick'");
    checkUpdateView = view;
    view.setOnClickListener(new AboutClickListener(this, target));
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;

    super.unbind();
  }
}
