package com.mx.oblenex.views;

import android.widget.TextView;

import com.mx.oblenex.R;

import kotlin.jvm.functions.Function0;

/**
 * Finds the level text of the volume/brightness layout. Like the other lookups in PlayerControls, a
 * layout without it yields a new, unattached view.
 */
public class ProgressTextFinder implements Function0<TextView> {
    private final PlayerControls controls;

    public ProgressTextFinder(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public TextView invoke() {
        TextView view = controls.getMxVideo().findViewById(R.id.mxVolumeLightTxv);
        return view != null ? view : new TextView(controls.getMxVideo().getContext());
    }
}
