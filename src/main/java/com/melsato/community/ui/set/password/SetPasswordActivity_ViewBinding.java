/*
 * Connects SetPasswordActivity's three annotated views to its layout by id after the base class
 * binds. On unbind it clears them before the base class unbinds. A required view missing from the
 * layout makes binding fail.
 */
package com.melsato.community.ui.set.password;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class SetPasswordActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private SetPasswordActivity target;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
    target.et_re_password = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'et_re_password'", AppCompatEditText.class);
    target.btn_account = Utils.findRequiredViewAsType(source, R.id.btn_account, "field 'btn_account'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // Clearing target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.et_re_password = null;
    target.btn_account = null;

    super.unbind();
  }
}
