/*
 * Names the four socket connection states a MessageEvent reports.
 */
package com.melsato.community.entity.enums;

public enum SocketConnectStatus {
    SocketConnected,
    SocketConnecting,
    SocketConnectError,
    SocketDisconnected
}
