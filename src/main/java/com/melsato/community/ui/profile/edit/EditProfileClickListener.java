/*
 * Routes taps on the submit button to EditProfileActivity.onClick, with DebouncingOnClickListener
 * filtering rapid repeats before doClick runs.
 */
package com.melsato.community.ui.profile.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditProfileClickListener extends DebouncingOnClickListener {
    final EditProfileActivity_ViewBinding binding;
    final EditProfileActivity activity;

    EditProfileClickListener(EditProfileActivity_ViewBinding binding, EditProfileActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick();
    }
}
