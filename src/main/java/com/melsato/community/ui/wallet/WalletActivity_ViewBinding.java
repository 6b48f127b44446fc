/*
 * Connects WalletActivity's annotated fields and click handler to the inflated layout, and undoes
 * the link on unbind. The constructor looks up each view by id and stores the three buttons and
 * two text views on the activity. Each of the six clickable views gets its own debouncing listener
 * that calls onClick. A missing or wrongly typed view makes Utils fail, naming the quoted field or
 * method. unbind may run only once.
 */
package com.melsato.community.ui.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class WalletActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private WalletActivity target;

  private View viewBtn1;

  private View viewBtn2;

  private View viewBtn3;

  private View viewBankCard;

  private View viewTaskIncome;

  private View viewDynamicIncome;

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    super(target, source);
    this.target = target;

    // The single view variable is reused for each lookup. The quoted descriptions only feed the
    // failure message when a view is missing.
    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", AppCompatTextView.class);
    target.tv_task_money = Utils.findRequiredViewAsType(source, R.id.tv_task_money, "field 'tv_task_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", RelativeLayout.class);
    viewBtn1 = view;
    view.setOnClickListener(new WalletClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", RelativeLayout.class);
    viewBtn2 = view;
    view.setOnClickListener(new WalletClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", RelativeLayout.class);
    viewBtn3 = view;
    view.setOnClickListener(new WalletClickListener3(this, target));
    // The last three ids bind only to onClick, so the activity keeps no field for them. Their
    // reference lives only in this class, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_bank_card, "method 'onClick'");
    viewBankCard = view;
    view.setOnClickListener(new WalletClickListener4(this, target));
    view = Utils.findRequiredView(source, R.id.task_income, "method 'onClick'");
    viewTaskIncome = view;
    view.setOnClickListener(new WalletClickListener5(this, target));
    view = Utils.findRequiredView(source, R.id.dynamic_income, "method 'onClick'");
    viewDynamicIncome = view;
    view.setOnClickListener(new WalletClickListener6(this, target));
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // target doubles as the bound flag. It is nulled here first, so a second unbind hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tv_task_money = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity; the base class unbinds last.
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    viewBankCard.setOnClickListener(null);
    viewBankCard = null;
    viewTaskIncome.setOnClickListener(null);
    viewTaskIncome = null;
    viewDynamicIncome.setOnClickListener(null);
    viewDynamicIncome = null;

    super.unbind();
  }
}
