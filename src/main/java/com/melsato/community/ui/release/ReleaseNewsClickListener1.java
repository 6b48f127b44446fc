/*
 * Forwards debounced clicks from one bound view of ReleaseNewsActivity to its shared
 * onClick(View), passing the tapped view along.
 */
package com.melsato.community.ui.release;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseNewsClickListener1 extends DebouncingOnClickListener {
    final ReleaseNewsActivity_ViewBinding binding;
    final ReleaseNewsActivity activity;

    ReleaseNewsClickListener1(ReleaseNewsActivity_ViewBinding binding, ReleaseNewsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
