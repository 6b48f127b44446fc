/*
 * Retry action for the permission empty view; it reruns photoTask to request access again or load
 * the images.
 */
package com.melsato.community.ui.imge;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SelectImageActivity this$;

    RetryClickListener(SelectImageActivity activity) {
        this.this$ = activity;
    }
    @Override
    public void onClick(View v) {
        this$.photoTask();
    }
}
