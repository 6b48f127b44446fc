/*
 * Binds the date picker and gives the cancel and confirm buttons their own click listeners, which
 * call into the dialog. unbind clears the picker field and detaches both listeners.
 */
package com.melsato.community.dialog;

import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class DataPickerDialog_ViewBinding implements Unbinder {
    private DataPickerDialog target;
    private View cancelView;
    private View confirmView;

    public DataPickerDialog_ViewBinding(final DataPickerDialog target, View source) {
        this.target = target;

        target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
        View cancel = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView = cancel;
        // Each button gets a separate listener class that holds this binding and the dialog.
        cancel.setOnClickListener(new DataPickerClickListener(this, target));
        View confirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        confirmView = confirm;
        confirm.setOnClickListener(new DataPickerSecondClickListener(this, target));
    }

    @Override
    public void unbind() {
        DataPickerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.datePicker = null;

        // Both listeners are removed, so the old views no longer call into the dialog after
        // unbind.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
