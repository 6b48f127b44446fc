/*
 * Fourth debounced forwarder for ReleaseNewsActivity; rapid repeats are filtered before the view
 * reaches the shared onClick(View).
 */
package com.melsato.community.ui.release;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseNewsClickListener4 extends DebouncingOnClickListener {
    final ReleaseNewsActivity_ViewBinding binding;
    final ReleaseNewsActivity activity;

    ReleaseNewsClickListener4(ReleaseNewsActivity_ViewBinding binding, ReleaseNewsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
