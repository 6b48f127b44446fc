/*
 * Binds the price and phone text views of RechargeVerificationActivity and routes submit clicks to
 * its onClick through a debouncing listener. unbind clears both fields and detaches the listener
 * before the base binding, and calling it twice throws because target is nulled the first time.
 */
package com.melsato.community.ui.wallet.verification;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class RechargeVerificationActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private RechargeVerificationActivity target;

  private View submitView;

  public RechargeVerificationActivity_ViewBinding(final RechargeVerificationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    // Only the submit button's view is kept, so unbind can remove its listener; the activity has
    // no field for it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new RechargeVerificationClickListener(this, target));
  }

  @Override
  public void unbind() {
    RechargeVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvPhone = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
