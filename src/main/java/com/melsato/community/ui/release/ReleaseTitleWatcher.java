/*
 * Keeps the publish button in step with the title field. Empty text greys the button, makes it
 * unclickable and clears publishEnabled; any other text does the reverse.
 */
package com.melsato.community.ui.release;

import android.text.Editable;
import android.text.TextWatcher;

class ReleaseTitleWatcher implements TextWatcher {

    final ReleaseNewsActivity activity;

    ReleaseTitleWatcher(ReleaseNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // No trimming is done, so a title of only spaces still enables publishing.
        if (s.toString().isEmpty()) {
            activity.tv_publish_dynamic.setTextColor(activity.getResources().getColor(2131100021));
            activity.tv_publish_dynamic.setBackgroundResource(2131230902);
            activity.tv_publish_dynamic.setClickable(false);
            // Both branches leave publishEnabled equal to the button's clickable state.
            activity.publishEnabled = false;
        } else {
            activity.publishEnabled = true;
            activity.tv_publish_dynamic.setClickable(true);
            activity.tv_publish_dynamic.setTextColor(activity.getResources().getColor(2131100069));
            activity.tv_publish_dynamic.setBackgroundResource(2131230899);
            activity.tv_publish_dynamic.setClickable(true);
        }
    }
}
