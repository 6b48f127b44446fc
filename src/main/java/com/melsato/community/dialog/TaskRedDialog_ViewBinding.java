/*
 * Binds the amount label and button of the task dialog from its layout, and clears both fields on
 * unbind. A missing or mistyped id fails when binding.
 */
package com.melsato.community.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class TaskRedDialog_ViewBinding implements Unbinder {
    private TaskRedDialog target;

    public TaskRedDialog_ViewBinding(TaskRedDialog target, View source) {
        this.target = target;

        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tv_bt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tv_bt'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskRedDialog target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.tv_bt = null;
    }
}
