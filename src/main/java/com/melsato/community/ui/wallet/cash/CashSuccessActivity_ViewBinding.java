/*
 * Fills CashSuccessActivity's four view fields from the layout and clears them again on unbind. It
 * attaches no click listeners; the activity sets the back icon's listener itself.
 */
package com.melsato.community.ui.wallet.cash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class CashSuccessActivity_ViewBinding implements Unbinder {
  private CashSuccessActivity target;

  public CashSuccessActivity_ViewBinding(CashSuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another type.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.toolbar_iv_left = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_left, "field 'toolbar_iv_left'", ImageView.class);
    target.toolbar_tv_content = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_content, "field 'toolbar_tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    CashSuccessActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_time = null;
    target.toolbar_iv_left = null;
    target.toolbar_tv_content = null;
  }
}
