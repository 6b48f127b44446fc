package com.melsato.community.entity.event;

import com.melsato.community.entity.message.ChatMessage;

import java.util.List;

/**
 * The system notices of one sysNotice socket event, posted on EventBus.
 */
public class SysNotifyEvent {
    private List<ChatMessage> list;

    public SysNotifyEvent(List<ChatMessage> list) {
        this.list = list;
    }

    public List<ChatMessage> getList() {
        return this.list;
    }
}
