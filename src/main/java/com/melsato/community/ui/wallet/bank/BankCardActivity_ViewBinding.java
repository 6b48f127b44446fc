/*
 * Wires up BankCardActivity's views after inflation. It finds the required rv RecyclerView and
 * puts a debouncing click listener on btn_submit that calls the activity's onClick, and unbind
 * undoes both.
 */
package com.melsato.community.ui.wallet.bank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class BankCardActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private BankCardActivity target;

  private View viewSubmit;

  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new BankCardClickListener(this, target));
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind fails here because the target is already cleared. References are nulled
    // before the base class unbinds its own views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    super.unbind();
  }
}
