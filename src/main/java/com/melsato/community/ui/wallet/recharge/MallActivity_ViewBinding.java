/*
 * Connects MallActivity to its layout: finds the list, the amount field and the bank-card text
 * view, and routes clicks on the bank-card view and the next button through two debounced
 * listeners to the activity's onClick, which branches on the view id. Each clicked view is kept so
 * unbind can detach its listener after clearing the fields.
 */
package com.melsato.community.ui.wallet.recharge;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class MallActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private MallActivity target;

  private View bankCardView;

  private View nextView;

  public MallActivity_ViewBinding(final MallActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", AppCompatEditText.class);
    // One lookup serves both the tvBankCard field and its click listener; castView checks the type
    // before assigning.
    view = Utils.findRequiredView(source, R.id.tv_bank_card, "field 'tvBankCard' and method 'onClick'");
    target.tvBankCard = Utils.castView(view, R.id.tv_bank_card, "field 'tvBankCard'", AppCompatTextView.class);
    bankCardView = view;
    // Both listener classes call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new MallBankCardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new MallSubmitClickListener(this, target));
  }

  @Override
  public void unbind() {
    MallActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.etPrice = null;
    target.tvBankCard = null;

    // Listeners are detached so the views stop referencing this binding and the activity.
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
