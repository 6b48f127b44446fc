package com.mx.oblenex.beans;

/**
 * Player states as PlayerControls shows them. IDLE has no source yet; NORMAL has a source that is
 * not playing (before the first start, or after stopPlay).
 */
public enum PlayerState {
    IDLE,
    NORMAL,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSE,
    ERROR,
    COMPLETE
}
