/*
 * Connects CashActivity's layout to its fields and click handling. The constructor looks up three
 * views into the activity's fields and puts a debouncing listener on each of the three buttons,
 * each forwarding to CashActivity.onClick. The buttons are kept so that unbind can detach their
 * listeners, clear the fields and then let the base binding finish.
 */
package com.melsato.community.ui.wallet.cash;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class CashActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private CashActivity target;

  private View maxButton;

  private View bankCardButton;

  private View submitButton;

  public CashActivity_ViewBinding(CashActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks the id or the view is of another
    // type.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.etCashPrice = Utils.findRequiredViewAsType(source, R.id.et_cash_price, "field 'etCashPrice'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_max, "method 'onClick'");
    maxButton = view;
    view.setOnClickListener(new MaxClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_bank_card, "method 'onClick'");
    bankCardButton = view;
    view.setOnClickListener(new BankCardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitButton = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    // target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tv_balance = null;
    target.etCashPrice = null;

    maxButton.setOnClickListener(null);
    maxButton = null;
    bankCardButton.setOnClickListener(null);
    bankCardButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;

    // The base unbind runs last, after this class has dropped its own references.
    super.unbind();
  }
}
