/*
 * Binds GroupReportActivity's toolbar, report type list, image picker and reason field from source
 * and routes submit button clicks to onClick. unbind reverses this once and throws on a second
 * call.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.ui.view.imageshowpickerview.ImageShowPickerView;

public class GroupReportActivity_ViewBinding implements Unbinder {
    private GroupReportActivity target;

    private View submitView;

    public GroupReportActivity_ViewBinding(GroupReportActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.reportTypeRv = Utils.findRequiredViewAsType(source, R.id.reportTypeRv, "field 'reportTypeRv'", RecyclerView.class);
        target.pickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'pickerView'", ImageShowPickerView.class);
        target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
        // The submit button is only a click target, not a field, so it is kept in submitView just
        // so that unbind can detach its listener.
        submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        // Debouncing stops a rapid double tap from running the submit checks and the request
        // twice.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        GroupReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and the listener leaves no path from the views back to the activity.
        target.mToolBar = null;
        target.reportTypeRv = null;
        target.pickerView = null;
        target.et_reason = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
