/*
 * Connects AccountSecurityActivity to its layout. It assigns the tv_bind_phone field and gives
 * each of the four rows its own listener class, and every one of them calls the activity's
 * onClick. The row views are kept so that unbind can remove their listeners and drop the
 * references. The lookup helpers throw if an id is missing from the layout, or if tv_bind_phone is
 * not a TextView.
 */
package com.melsato.community.ui.set.account;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class AccountSecurityActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private AccountSecurityActivity target;

  private View bindPhoneView;

  private View changePhoneView;

  private View setPasswordView;

  private View deleteAccountView;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The field is filled on the activity directly, so the activity can use tv_bind_phone once
    // binding is done.
    target.tv_bind_phone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tv_bind_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bind_phone, "method 'onClick'");
    bindPhoneView = view;
    view.setOnClickListener(new BindPhoneClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_change_phone, "method 'onClick'");
    changePhoneView = view;
    view.setOnClickListener(new ChangePhoneClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_set_password, "method 'onClick'");
    setPasswordView = view;
    view.setOnClickListener(new SetPasswordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_delete_account, "method 'onClick'");
    deleteAccountView = view;
    view.setOnClickListener(new DeleteAccountClickListener(this, target));
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field and the listeners releases the activity and the listener objects that hold
    // it.
    target.tv_bind_phone = null;

    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    setPasswordView.setOnClickListener(null);
    setPasswordView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;

    super.unbind();
  }
}
