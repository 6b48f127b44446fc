/*
 * Response envelope with a result code, a payload, and a message that getMsg reads from the info
 * field.
 */
package com.melsato.community.http.response;

public class mResponse<T> {

    private int code;
    private String info;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return info;
    }

}
