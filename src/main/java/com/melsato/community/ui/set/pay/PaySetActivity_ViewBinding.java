/*
 * Wires PaySetActivity's two buttons to its onClick method through one listener object per button,
 * and removes those listeners on unbind.
 */
package com.melsato.community.ui.set.pay;

import android.view.View;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class PaySetActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private PaySetActivity target;

  /**
   * Kept so that unbind can detach the listener from the set-password button.
   */
  private View view2;

  private View view3;

  public PaySetActivity_ViewBinding(final PaySetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay_password, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new PaySetPayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_modify, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new PaySetModifyClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2.setOnClickListener(null);
    view2 = null;

    view3.setOnClickListener(null);
    view3 = null;

    super.unbind();
  }
}
