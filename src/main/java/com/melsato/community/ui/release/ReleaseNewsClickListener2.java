/*
 * Second debounced forwarder for ReleaseNewsActivity; it hands the clicked view to onClick(View),
 * so one handler serves several views.
 */
package com.melsato.community.ui.release;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseNewsClickListener2 extends DebouncingOnClickListener {
    final ReleaseNewsActivity_ViewBinding binding;
    final ReleaseNewsActivity activity;

    ReleaseNewsClickListener2(ReleaseNewsActivity_ViewBinding binding, ReleaseNewsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
