/*
 * Reply envelope read by the response transformers: an int status code, a message and a typed data
 * payload.
 */
package com.melsato.community.http.response;

public class Response2<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

}
