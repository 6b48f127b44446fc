/*
 * Connects PayPasswordActivity's three view fields to the views in its layout when constructed,
 * and clears them again in unbind. The base binding is constructed first and unbound last.
 */
package com.melsato.community.ui.set.pay;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class PayPasswordActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private PayPasswordActivity target;

  public PayPasswordActivity_ViewBinding(PayPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    target.et_re_password = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'et_re_password'", AppCompatEditText.class);
    target.btn_account = Utils.findRequiredViewAsType(source, R.id.btn_account, "field 'btn_account'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PayPasswordActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.et_re_password = null;
    target.btn_account = null;

    super.unbind();
  }
}
