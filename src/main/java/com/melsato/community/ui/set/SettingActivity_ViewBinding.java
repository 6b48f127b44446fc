/*
 * Wires SettingActivity's layout to its fields and click handling: it looks up four required text
 * views and attaches a debounced click listener to eight views, each listener receiving this
 * binding and the activity. Every clickable view is kept in its own field so unbind can remove its
 * listener. unbind clears the activity's view fields, detaches and forgets the listeners, then
 * lets the base binding release its own bindings last.
 */
package com.melsato.community.ui.set;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private SettingActivity target;

  private View view2131296504;

  private View view2131296462;

  private View view2131296463;

  private View view2131296464;

  private View view2131296465;

  private View view2131296466;

  private View view2131296467;

  private View view2131296518;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // super binds the base activity's views before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", AppCompatTextView.class);
    // btn_account is both a bound field and a click target, so it is found once and then cast, one
    // lookup serving both uses.
    view = Utils.findRequiredView(source, R.id.btn_account, "field 'btnAccount' and method 'onClick'");
    target.btnAccount = Utils.castView(view, R.id.btn_account, "field 'btnAccount'", AppCompatTextView.class);
    view2131296504 = view;
    view.setOnClickListener(new AccountClickListener(this, target));
    target.tv_set_password = Utils.findRequiredViewAsType(source, R.id.tv_set_password, "field 'tv_set_password'", AppCompatTextView.class);
    target.tv_set_real = Utils.findRequiredViewAsType(source, R.id.tv_set_real, "field 'tv_set_real'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_security, "method 'onClick'");
    view2131296462 = view;
    view.setOnClickListener(new SecurityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onClick'");
    view2131296463 = view;
    view.setOnClickListener(new PayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_real, "method 'onClick'");
    view2131296464 = view;
    view.setOnClickListener(new RealPersonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    view2131296465 = view;
    view.setOnClickListener(new SettingItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    view2131296466 = view;
    view.setOnClickListener(new SettingActionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_other, "method 'onClick'");
    view2131296467 = view;
    view.setOnClickListener(new SettingRowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view2131296518 = view;
    view.setOnClickListener(new SettingButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClear = null;
    target.btnAccount = null;
    target.tv_set_password = null;
    target.tv_set_real = null;

    // Each listener is detached before its view reference is dropped, so the views stop holding
    // listeners that reference the activity.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;

    super.unbind();
  }
}
