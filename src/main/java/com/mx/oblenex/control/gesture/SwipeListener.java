package com.mx.oblenex.control.gesture;

/**
 * One kind of swipe as SwipeGestureHandler reports it. distance is the signed fraction of the
 * player's width (progress) or height (brightness, volume) moved since the finger went down.
 */
public interface SwipeListener {
    void onStart();

    void onMove(float distance);

    void onEnd(float distance);

    void release();
}
