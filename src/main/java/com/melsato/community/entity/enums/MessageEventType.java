/*
 * Names the four kinds of event a MessageEvent can carry.
 */
package com.melsato.community.entity.enums;

public enum  MessageEventType {
    EventMessage,
    EventConnectStatus,
    EventUserOnline,
    EventUserOffLine
}
