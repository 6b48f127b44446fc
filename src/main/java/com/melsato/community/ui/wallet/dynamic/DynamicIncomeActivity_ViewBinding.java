/*
 * Connects DynamicIncomeActivity to its layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it, then routes clicks on one more view through
 * DynamicIncomeClickListener to the activity's onClick. unbind clears the same fields and the
 * listener, then hands over to the parent binding; a second unbind throws.
 */
package com.melsato.community.ui.wallet.dynamic;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicIncomeActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private DynamicIncomeActivity target;

  private View clickView;

  public DynamicIncomeActivity_ViewBinding(final DynamicIncomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, 2131297340, "field 'layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, 2131297785, "method 'onClick'");
    // Kept so unbind can detach the listener from the same view.
    clickView = view;
    view.setOnClickListener(new DynamicIncomeClickListener(this, target));
  }

  @Override
  public void unbind() {
    DynamicIncomeActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_time = null;
    target.tv_money = null;
    target.rv = null;
    target.layout = null;

    // Detaching the listener drops the view's reference to this binding and the activity.
    clickView.setOnClickListener(null);
    clickView = null;

    // The parent's fields are cleared last, after this class's own.
    super.unbind();
  }
}
