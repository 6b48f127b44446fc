/*
 * Keeps a typed amount and the presets mutually exclusive: when the amount field becomes
 * non-empty, every preset in the activity's rechargeList is deselected, the adapter is refreshed,
 * and activity.amount is emptied so the next submit reads the typed text instead.
 */
package com.melsato.community.ui.wallet.recharge;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class MallAmountTextWatcher implements TextWatcher {
    final MallActivity activity;

    MallAmountTextWatcher(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text changes nothing, which is why clearing the field after a preset tap keeps
        // that preset selected.
        if (!TextUtils.isEmpty(editable.toString())) {

            for (int i = 0; i < activity.rechargeList.size(); i++) {
                activity.rechargeList.get(i).isSelect = false;
                activity.rechargeAdapter.notifyDataSetChanged();
            }
            // TextUtils.isEmpty treats "" as empty, so the submit path falls back to the typed
            // field.
            activity.amount = "";
        }
    }
}
