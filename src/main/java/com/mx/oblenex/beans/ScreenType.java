package com.mx.oblenex.beans;

/**
 * NORMAL keeps the player in its own container; FULL moves it over the activity's content.
 */
public enum ScreenType {
    NORMAL,
    FULL
}
