/*
 * Records an emoji entry as an id, an owning user id, an int collect value and a file string;
 * there is no constructor taking arguments, so each field starts at 0 or null until its setter
 * runs.
 */
package com.melsato.community.entity.message;

public class EmojiBean {
    private long id;
    private long userId;
    private int collect;
    private String file;

    public int getCollect() {
        return this.collect;
    }

    public String getFile() {
        return this.file;
    }

    public long getId() {
        return this.id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
