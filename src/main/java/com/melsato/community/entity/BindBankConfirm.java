/*
 * Serializable result of a card binding step: an int id and status, plus bind_status and
 * band_status. Both of these are Strings here, though BankCard holds band_status as an int. The
 * fields have plain getters and setters and no defaults besides zero and null.
 */
package com.melsato.community.entity;

import java.io.Serializable;

public class BindBankConfirm implements Serializable {

    private String bind_status;
    private String band_status;
    private int id;
    private int status;

    public String getBand_status() {
        return band_status;
    }

    public String getBind_status() {
        return bind_status;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setBand_status(String band_status) {
        this.band_status = band_status;
    }

    public void setBind_status(String bind_status) {
        this.bind_status = bind_status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
