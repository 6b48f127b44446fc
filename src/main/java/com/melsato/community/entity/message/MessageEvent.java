/*
 * Holds an event type together with a socket connection status; both are set once in the
 * constructor and only read back, since there are no setters.
 */
package com.melsato.community.entity.message;

import com.melsato.community.entity.enums.MessageEventType;
import com.melsato.community.entity.enums.SocketConnectStatus;

public class MessageEvent {
    private MessageEventType type;
    private SocketConnectStatus msg;

    public MessageEvent(MessageEventType type, com.melsato.community.entity.enums.SocketConnectStatus msg) {
        this.type = type;
        this.msg = msg;
    }

    public com.melsato.community.entity.enums.SocketConnectStatus getMsg() {
        return msg;
    }

    public MessageEventType getType(){
        return type;
    }
}
