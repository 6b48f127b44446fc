/*
 * Binds the success button of BindSuccessActivity to its onClick through a debouncing listener and
 * holds the view so that unbind can detach it. unbind throws if called twice, because the first
 * call nulls target.
 */
package com.melsato.community.ui.wallet.verification;

import android.view.View;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class BindSuccessActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private BindSuccessActivity target;

  private View successView;

  public BindSuccessActivity_ViewBinding(final BindSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The button is required: a missing id makes binding fail with a message naming onClick.
    view = Utils.findRequiredView(source, R.id.btnSuccess, "method 'onClick'");
    successView = view;
    view.setOnClickListener(new BindSuccessClickListener(this, target));
  }

  @Override
  public void unbind() {
    BindSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    successView.setOnClickListener(null);
    successView = null;

    super.unbind();
  }
}
