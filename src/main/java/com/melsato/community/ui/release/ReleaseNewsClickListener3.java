/*
 * Third debounced forwarder; its doClick passes the tapped view straight to
 * ReleaseNewsActivity.onClick(View) and does nothing else.
 */
package com.melsato.community.ui.release;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseNewsClickListener3 extends DebouncingOnClickListener {
    final ReleaseNewsActivity_ViewBinding binding;
    final ReleaseNewsActivity activity;

    ReleaseNewsClickListener3(ReleaseNewsActivity_ViewBinding binding, ReleaseNewsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
