/*
 * Handles clicks on ivHeadImage. After the debouncing base class lets a click through, doClick
 * forwards the view to the shared ProfileActivity.onClick.
 */
package com.melsato.community.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileClickListener3 extends DebouncingOnClickListener {
    final ProfileActivity_ViewBinding binding;

    final ProfileActivity target;

    ProfileClickListener3(ProfileActivity_ViewBinding binding, ProfileActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
