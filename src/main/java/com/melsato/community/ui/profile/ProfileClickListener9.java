/*
 * Forwards accepted clicks on its bound view to ProfileActivity.onClick. The listener is detached
 * again when ProfileActivity_ViewBinding.unbind runs.
 */
package com.melsato.community.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileClickListener9 extends DebouncingOnClickListener {
    final ProfileActivity_ViewBinding binding;

    final ProfileActivity target;

    ProfileClickListener9(ProfileActivity_ViewBinding binding, ProfileActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
