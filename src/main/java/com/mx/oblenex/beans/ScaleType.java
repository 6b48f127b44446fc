package com.mx.oblenex.beans;

/**
 * How the video is fitted into the player: DEFAULT shows the whole frame (letterboxed), CENTER_CROP
 * fills the player and cuts off what sticks out.
 */
public enum ScaleType {
    DEFAULT,
    CENTER_CROP
}
