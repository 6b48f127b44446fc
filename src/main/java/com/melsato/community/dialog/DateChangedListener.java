/*
 * Keeps DataPickerDialog.selectedDate in step with the DatePicker, as a yyyy-MM-dd string built
 * from a Calendar the dialog supplies.
 */
package com.melsato.community.dialog;

import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.widget.DatePicker;

class DateChangedListener implements DatePicker.OnDateChangedListener {
    final DataPickerDialog dialog;
    final Calendar calendar;

    DateChangedListener(DataPickerDialog dialog,Calendar calendar) {
        this.dialog = dialog;
        this.calendar = calendar;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker and Calendar both count months from zero, so monthOfYear passes straight
        // through; month 0 prints as "01". The shared Calendar is changed in place.
        calendar.set(year,monthOfYear,dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dialog.selectedDate = sdf.format(calendar.getTime());
    }
}
