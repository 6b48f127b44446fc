package com.mx.oblenex.model;

/**
 * Screen rotations that PlayerUtils.setOrientation turns into requested orientations.
 */
public enum Rotation {
    DEGREE_0,
    DEGREE_90,
    DEGREE_180,
    DEGREE_270
}
