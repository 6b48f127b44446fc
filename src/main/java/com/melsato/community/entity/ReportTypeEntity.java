package com.melsato.community.entity;

/**
 * A report reason of the group report screen: its title and its type id.
 */
public class ReportTypeEntity {
    private String title;
    private int typeId;

    public ReportTypeEntity(String title, int typeId) {
        this.title = title;
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }
}
