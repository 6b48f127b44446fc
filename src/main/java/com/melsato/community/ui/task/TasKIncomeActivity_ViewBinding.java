/*
 * Binds TasKIncomeActivity's views from the inflated layout and attaches the tv_money_draw click,
 * then undoes all of it in unbind. The constructor fills five fields with findRequiredViewAsType,
 * which throws if a view is missing or has the wrong type.
 */
package com.melsato.community.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TasKIncomeActivity_ViewBinding extends BaseViewActivity_ViewBinding {
    private TasKIncomeActivity target;

    /**
     * Kept so unbind can detach the listener it set.
     */
    private View clickView;

    public TasKIncomeActivity_ViewBinding(TasKIncomeActivity target, View view) {
        super(target, view);
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", SmartRefreshLayout.class);
        clickView = Utils.findRequiredView(view, R.id.tv_money_draw, "method 'onClick'");
        clickView.setOnClickListener(new IncomeViewClickListener(this,target));
    }

    @Override
    public void unbind() {
        TasKIncomeActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.tv_time = null;
        target.tv_money = null;
        target.rv = null;
        target.layout = null;
        // Removing the listener drops the view's reference to IncomeViewClickListener and, through
        // it, to the activity.
        clickView.setOnClickListener(null);
        clickView = null;
        super.unbind();
    }
}
