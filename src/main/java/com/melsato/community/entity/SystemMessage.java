/*
 * One system message with an id, text fields and a long creation time.
 */
package com.melsato.community.entity;

public class SystemMessage {

    public int id;
    public String title;
    public String content;
    public String avatar;
    public long create_time;
}
