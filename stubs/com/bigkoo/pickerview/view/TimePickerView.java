// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/** A dialog with one NumberPicker per enabled field (year, month, day, hour, minute, second), 取消 and 确定. */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private final Dialog dialog;
    private final LinearLayout container;
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        dialog = new Dialog(builder.context);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        container = new LinearLayout(builder.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = new TextView(builder.context);
        cancel.setText("取消");
        cancel.setPadding(30, 20, 30, 20);
        cancel.setOnClickListener(v -> {
            if (builder.cancelListener != null) builder.cancelListener.onClick(v);
            dialog.dismiss();
        });
        TextView submit = new TextView(builder.context);
        submit.setText("确定");
        submit.setPadding(30, 20, 30, 20);
        submit.setGravity(Gravity.END);
        submit.setOnClickListener(v -> {
            if (builder.timeSelectListener != null) builder.timeSelectListener.onTimeSelect(selected.getTime(), v);
            dialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        container.addView(bar);
        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) continue;
            final int field = FIELDS[i], offset = field == Calendar.MONTH ? 1 : 0;
            NumberPicker picker = new NumberPicker(builder.context);
            // Day always runs 1 to 31 whatever the month, and the lenient Calendar rolls an
            // overlarge day into the next month, so February with 31 picked gives 3 March in a
            // non-leap year; Android-PickerView instead shortens the day wheel to the month's
            // length.
            picker.setMinValue(RANGES[i][0]);
            picker.setMaxValue(RANGES[i][1]);
            picker.setValue(selected.get(field) + offset);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> {
                selected.set(field, newValue - offset);
                if (builder.timeSelectChangeListener != null) builder.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
            });
            wheels.addView(picker);
            TextView label = new TextView(builder.context);
            label.setText(builder.labels[i]);
            wheels.addView(label);
        }
        container.addView(wheels);
        FrameLayout root = new FrameLayout(builder.context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
    }
}
