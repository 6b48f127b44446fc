/*
 * Butter Knife binding for BankVerificationActivity: the constructor finds the phone text, code
 * input and get-code button in the inflated layout and assigns them to the activity's fields. It
 * attaches debouncing listeners that route both buttons to the activity's onClick. unbind reverses
 * this, clearing the fields and listeners before the base binding, and a second unbind throws
 * because target is already null.
 */
package com.melsato.community.ui.wallet.verification;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class BankVerificationActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private BankVerificationActivity target;

  private View getCodeView;

  private View submitView;

  public BankVerificationActivity_ViewBinding(final BankVerificationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw if a view id is missing from the layout, naming the field in
    // the message.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onClick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", AppCompatTextView.class);
    getCodeView = view;
    view.setOnClickListener(new GetCodeClickListener(this, target));
    // The submit button has no field; only its view is held so that unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new SubmitCodeClickListener(this, target));
  }

  @Override
  public void unbind() {
    BankVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.et_code = null;
    target.btn_get_code = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
