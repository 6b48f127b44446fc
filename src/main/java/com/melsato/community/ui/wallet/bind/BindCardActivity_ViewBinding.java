/*
 * Generated ButterKnife binder for the bank-card form: the constructor looks up the four input
 * fields and the area text in the given root view, stores them on the activity, and sends area and
 * next-button clicks to the activity's single onClick. unbind reverses this once, then lets the
 * base binder clear its own bindings.
 */
package com.melsato.community.ui.wallet.bind;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

/**
 * Binds the input fields of BindCardActivity and sends the area and next clicks to its onClick.
 */
public class BindCardActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BindCardActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View cityView;

  private View nextView;

  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing or wrongly typed view throws at once, so a layout change fails here rather than
    // later.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", AppCompatEditText.class);
    target.et_id_card = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'et_id_card'", AppCompatEditText.class);
    target.et_card_num = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'et_card_num'", AppCompatEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", AppCompatEditText.class);
    // One lookup serves both the tv_city field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", AppCompatTextView.class);
    cityView = view;
    // Debouncing drops rapid repeated clicks, so onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindCardActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_id_card = null;
    target.et_card_num = null;
    target.et_phone = null;
    target.tv_city = null;

    cityView.setOnClickListener(null);
    cityView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // Runs last so the base binder's fields are cleared after this class's own.
    super.unbind();
  }
}
