package com.melsato.community.event;

/**
 * Event that carries one notice string, set at construction and exposed read-only.
 */
public class NoticeEvent {

    private String notice;

    public NoticeEvent(String notice) {
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }
}
