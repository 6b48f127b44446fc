/*
 * Holds a card record's string id, a status text and an int band_status code through plain getters
 * and setters. The two status fields are separate, and nothing keeps them in step.
 */
package com.melsato.community.entity;

public class UnBindCard {

    /**
     * id : 16
     * bind_status : 已绑定
     * band_status : 1
     */

    private String id;
    private String bind_status;
    private int band_status;

    public int getBand_status() {
        return band_status;
    }

    public String getBind_status() {
        return bind_status;
    }

    public String getId() {
        return id;
    }

    public void setBand_status(int band_status) {
        this.band_status = band_status;
    }

    public void setBind_status(String bind_status) {
        this.bind_status = bind_status;
    }

    public void setId(String id) {
        this.id = id;
    }
}
