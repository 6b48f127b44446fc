package com.melsato.community.entity.bean;

public class Emojicon {
    private byte[] code;
    private String name;
    private String value;

    public byte[] getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Decodes code with the platform default charset on every call, so the result depends on that
     * charset. Returns the stored value when code is null.
     */
    public String getValue() {
        return this.code == null ? this.value : new String(this.code);
    }

    public void setCode(byte[] code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
