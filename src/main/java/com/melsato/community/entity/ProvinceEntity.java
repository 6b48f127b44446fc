package com.melsato.community.entity;

/**
 * A province or a city of the bank-card area picker.
 */
public class ProvinceEntity {
    private long areaId;
    private String areaName;

    public long getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
