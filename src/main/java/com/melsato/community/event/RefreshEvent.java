package com.melsato.community.event;

/**
 * Marker event with no data; receiving its type is the whole signal.
 */
public class RefreshEvent {

}
