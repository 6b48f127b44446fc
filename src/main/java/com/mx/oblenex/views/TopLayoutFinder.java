package com.mx.oblenex.views;

import android.widget.LinearLayout;

import com.mx.oblenex.R;

import kotlin.jvm.functions.Function0;

/**
 * Finds the top bar. Like the other lookups in PlayerControls, a layout without it yields a new,
 * unattached view.
 */
public class TopLayoutFinder implements Function0<LinearLayout> {
    private final PlayerControls controls;

    public TopLayoutFinder(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public LinearLayout invoke() {
        LinearLayout view = controls.getMxVideo().findViewById(R.id.mxTopLay);
        return view != null ? view : new LinearLayout(controls.getMxVideo().getContext());
    }
}
