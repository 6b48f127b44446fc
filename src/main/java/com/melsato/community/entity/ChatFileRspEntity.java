/*
 * Response data for a chat file upload. It holds an id, an original file with its name and size,
 * and a handle file with its name, width and height, plus an int duration. Every member is a plain
 * getter or setter.
 */
package com.melsato.community.entity;

/**
 * 上传文件响应(聊天)
 */
public class ChatFileRspEntity {
    private int duration;
    /**
     * handle and original are separate strings, each with its own name field; setting one leaves
     * the other untouched.
     */
    private String handle;
    private int handle_height;
    private String handle_name;
    private int handle_width;
    private String id;
    private String original;
    private String original_name;
    /**
     * original_size is a long, so sizes past the int range still fit, while duration, handle_width
     * and handle_height are ints.
     */
    private long original_size;

    public int getDuration() {
        return duration;
    }

    public String getHandle() {
        return handle;
    }

    public int getHandle_height() {
        return handle_height;
    }

    public String getHandle_name() {
        return handle_name;
    }

    public int getHandle_width() {
        return handle_width;
    }

    public String getId() {
        return id;
    }

    public String getOriginal() {
        return original;
    }

    public String getOriginal_name() {
        return original_name;
    }

    public long getOriginal_size() {
        return original_size;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setHandle_height(int handle_height) {
        this.handle_height = handle_height;
    }

    public void setHandle_name(String handle_name) {
        this.handle_name = handle_name;
    }

    public void setHandle_width(int handle_width) {
        this.handle_width = handle_width;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setOriginal_name(String original_name) {
        this.original_name = original_name;
    }

    public void setOriginal_size(long original_size) {
        this.original_size = original_size;
    }
}
