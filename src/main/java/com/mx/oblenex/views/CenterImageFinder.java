package com.mx.oblenex.views;

import android.widget.ImageView;

import com.mx.oblenex.R;

import kotlin.jvm.functions.Function0;

/**
 * Finds the button shown only in full screen (a click leaves full screen). Like the other lookups
 * in PlayerControls, a layout without it yields a new, unattached view.
 */
public class CenterImageFinder implements Function0<ImageView> {
    private final PlayerControls controls;

    public CenterImageFinder(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public ImageView invoke() {
        ImageView view = controls.getMxVideo().findViewById(R.id.mxReturnBtn);
        return view != null ? view : new ImageView(controls.getMxVideo().getContext());
    }
}
