/*
 * Forwards a debounced click on the right button of the picture and video search screen to the
 * activity's onRightBtnClick.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RightButtonClickListener extends DebouncingOnClickListener {
    /**
     * Kept with the activity reference; doClick does not read it.
     */
    final GcSearchByPicVidActivity_ViewBinding binding;
    final GcSearchByPicVidActivity activity;

    RightButtonClickListener(GcSearchByPicVidActivity_ViewBinding viewBinding, GcSearchByPicVidActivity gcSearchByPicVidActivity) {
        this.binding = viewBinding;
        this.activity = gcSearchByPicVidActivity;
    }

    public void doClick(View view) {
        this.activity.onRightBtnClick(view);
    }
}
