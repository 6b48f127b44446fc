package com.mx.oblenex.views;

import android.widget.SeekBar;

import com.mx.oblenex.R;

import kotlin.jvm.functions.Function0;

/**
 * Finds the seek bar of the bottom bar. Like the other lookups in PlayerControls, a layout without
 * it yields a new, unattached view.
 */
public class SeekBarFinder implements Function0<SeekBar> {
    private final PlayerControls controls;

    public SeekBarFinder(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public SeekBar invoke() {
        SeekBar view = controls.getMxVideo().findViewById(R.id.mxSeekProgress);
        return view != null ? view : new SeekBar(controls.getMxVideo().getContext());
    }
}
