/*
 * Calls ClearEditText.updateIcon after every edit. The two earlier callbacks are left empty, so
 * the icon is always judged from the text after the edit.
 */
package com.melsato.community.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps ClearEditText's clear icon in step with its text.
 */
class ClearTextWatcher implements TextWatcher {
    final ClearEditText editText;

    ClearTextWatcher(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.updateIcon();
    }
}
