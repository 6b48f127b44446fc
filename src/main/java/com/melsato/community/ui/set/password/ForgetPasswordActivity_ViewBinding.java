/*
 * Connects ForgetPasswordActivity's annotated fields to views in its layout and releases them
 * again. The constructor lets the base class bind first, then looks up each of the six views by id
 * as its declared type; binding fails if a required view is absent. unbind clears the same six
 * fields and then lets the base class unbind.
 */
package com.melsato.community.ui.set.password;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup casts to the field's declared type, and the quoted field name labels the failure
    // message.
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", AppCompatEditText.class);
    target.et_re_new_password = Utils.findRequiredViewAsType(source, R.id.et_re_new_password, "field 'et_re_new_password'", AppCompatEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", AppCompatEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", AppCompatEditText.class);
    target.btn_account = Utils.findRequiredViewAsType(source, R.id.btn_account, "field 'btn_account'", AppCompatTextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_new_password = null;
    target.et_re_new_password = null;
    target.et_phone = null;
    target.et_code = null;
    target.btn_account = null;
    target.tv_code = null;

    // The base class unbinds only after this class's fields are cleared.
    super.unbind();
  }
}
