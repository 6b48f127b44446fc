package com.melsato.community.event;

import com.melsato.community.entity.enums.SocketConnectStatus;

/**
 * Event type exposing a socket connection status through getStatus, whose body throws a
 * NullPointerException on every call.
 */
public class SocketStatusEvent {

    public SocketConnectStatus getStatus() {
        throw null;
    }
    

}
