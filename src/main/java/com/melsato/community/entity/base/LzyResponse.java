package com.melsato.community.entity.base;

/**
 * Envelope of a socket event ({code, msg, data}), read with fastjson. fastjson fills private
 * fields only through setters, so each field has one.
 */
public class LzyResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public T getData() {
        return this.data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
