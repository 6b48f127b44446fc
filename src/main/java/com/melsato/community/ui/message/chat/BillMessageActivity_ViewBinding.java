/*
 * Binds BillMessageActivity's toolbar, all-bills text and bill list fields to views found in the
 * given source view, and clears them again on unbind.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class BillMessageActivity_ViewBinding implements Unbinder {
    private BillMessageActivity target;

    public BillMessageActivity_ViewBinding(BillMessageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change shows up at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_all_bill = Utils.findRequiredViewAsType(source, R.id.tv_all_bill, "field 'tv_all_bill'", TextView.class);
        target.rv_bill_list = Utils.findRequiredViewAsType(source, R.id.rv_bill_list, "field 'rv_bill_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BillMessageActivity target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so this binding can never reach the activity
        // again.
        this.target = null;

        target.toolbar = null;
        target.tv_all_bill = null;
        target.rv_bill_list = null;
    }
}
