/*
 * Global mutable flags recording whether a video chat is active or pending.
 */
package com.melsato.community.session;

public class ChatFlags {
    /**
     * 是否正在视频聊天
     * */
    public static boolean chatBusy = false;
    /**
     * 是否正在等待视频聊天中
     * */
    public static boolean chatPending = false;



}
