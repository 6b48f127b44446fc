/*
 * Serializable pair of strings, a bank key and a bank name, with plain getters and setters and no
 * checks or defaults.
 */
package com.melsato.community.entity;

import java.io.Serializable;

public class Bank implements Serializable {

    private String bankKey;
    private String bankName;

    public String getBankKey() {
        return bankKey;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankKey(String bankKey) {
        this.bankKey = bankKey;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
