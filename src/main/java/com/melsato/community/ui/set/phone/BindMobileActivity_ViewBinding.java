/*
 * Fills BindMobileActivity's four view fields from the layout when constructed and sets them back
 * to null in unbind. This happens around the base binding's own constructor and unbind.
 */
package com.melsato.community.ui.set.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class BindMobileActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private BindMobileActivity target;

  public BindMobileActivity_ViewBinding(BindMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, with the
    // quoted field name in the message.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_get_code = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btn_get_code'", TextView.class);
    target.btn_account = Utils.findRequiredViewAsType(source, R.id.btn_account, "field 'btn_account'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.btn_get_code = null;
    target.btn_account = null;

    super.unbind();
  }
}
