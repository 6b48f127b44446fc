/*
 * A second debounced listener of the same shape, also passing clicks from its bound view into
 * DataPickerDialog.onClick.
 */
package com.melsato.community.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DataPickerSecondClickListener
        extends DebouncingOnClickListener {

    DataPickerSecondClickListener(DataPickerDialog_ViewBinding dialog_ViewBinding,DataPickerDialog dialog) {
        binding = dialog_ViewBinding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // The view is passed through, so the dialog's onClick can tell which control was tapped.
        dialog.onClick(view);
    }

    final DataPickerDialog_ViewBinding binding;
    final DataPickerDialog dialog;
}
