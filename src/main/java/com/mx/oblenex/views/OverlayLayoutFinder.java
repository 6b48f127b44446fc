package com.mx.oblenex.views;

import android.widget.FrameLayout;

import com.mx.oblenex.R;

import kotlin.jvm.functions.Function0;

/**
 * Finds the layer that holds the controls above the video. Like the other lookups in
 * PlayerControls, a layout without it yields a new, unattached view.
 */
public class OverlayLayoutFinder implements Function0<FrameLayout> {
    private final PlayerControls controls;

    public OverlayLayoutFinder(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public FrameLayout invoke() {
        FrameLayout view = controls.getMxVideo().findViewById(R.id.mxOverlayLay);
        return view != null ? view : new FrameLayout(controls.getMxVideo().getContext());
    }
}
