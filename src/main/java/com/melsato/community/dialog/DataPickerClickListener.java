/*
 * A click listener that forwards debounced clicks on a bound view to DataPickerDialog.onClick.
 */
package com.melsato.community.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DataPickerClickListener
        extends DebouncingOnClickListener {

    DataPickerClickListener(DataPickerDialog_ViewBinding dialog_ViewBinding,DataPickerDialog dialog) {
        binding = dialog_ViewBinding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class drops taps that arrive before clicks are re-enabled on the
        // main thread, so the dialog sees one click.
        dialog.onClick(view);
    }

    final DataPickerDialog_ViewBinding binding;
    final DataPickerDialog dialog;
}
