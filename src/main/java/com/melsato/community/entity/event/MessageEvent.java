/*
 * Bundles a MessageEventType with a SocketConnectStatus; with no setters, both are fixed at
 * construction, and msg keeps that status type whatever the event type is.
 */
package com.melsato.community.entity.event;

import com.melsato.community.entity.enums.MessageEventType;
import com.melsato.community.entity.enums.SocketConnectStatus;

public class MessageEvent {

    private SocketConnectStatus msg;
    private MessageEventType type;

    public MessageEvent(MessageEventType type, SocketConnectStatus msg) {

        this.type = type;
        this.msg = msg;
    }

    public SocketConnectStatus getMsg() {
        return msg;
    }

    public MessageEventType getType() {
        return type;
    }
}
