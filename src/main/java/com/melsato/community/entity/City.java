package com.melsato.community.entity;

/**
 * A city of the city picker: its id, name and the pinyin its index letter is taken from.
 */
public class City {
    private long id;
    private String name;
    private String pinyin;

    public City(long id, String name, String pinyin) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
