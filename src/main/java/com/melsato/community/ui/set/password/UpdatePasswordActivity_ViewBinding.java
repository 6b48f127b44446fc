/*
 * Connects UpdatePasswordActivity's five annotated views, including the forgot-password link, to
 * layout views by id after the base class binds. On unbind it clears them before the base class
 * unbinds. A required view missing from the layout makes binding fail.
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

public class UpdatePasswordActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private UpdatePasswordActivity target;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup casts to the field's declared type, and the quoted field name labels the failure
    // message.
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", AppCompatEditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", AppCompatEditText.class);
    target.et_re_new_password = Utils.findRequiredViewAsType(source, R.id.et_re_new_password, "field 'et_re_new_password'", AppCompatEditText.class);
    target.btn_account = Utils.findRequiredViewAsType(source, R.id.btn_account, "field 'btn_account'", AppCompatTextView.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_password = null;
    target.et_new_password = null;
    target.et_re_new_password = null;
    target.btn_account = null;
    target.tv_forget_password = null;

    super.unbind();
  }
}
