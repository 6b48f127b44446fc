package com.mx.oblenex.views;

import com.mx.oblenex.control.SwipeGestureHandler;

import kotlin.jvm.functions.Function0;

/**
 * Creates the swipe handler of PlayerControls on first use, with the player's context.
 */
public class GestureControllerFactory implements Function0<SwipeGestureHandler> {
    private final PlayerControls controls;

    public GestureControllerFactory(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public SwipeGestureHandler invoke() {
        return new SwipeGestureHandler(controls.getMxVideo().getContext());
    }
}
