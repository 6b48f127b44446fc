/*
 * Response envelope holding a result code, a message, and a generic payload that getData returns.
 */
package com.melsato.community.http.response;

public class Response3<T> {

    private int code;
    private T sessionId;
    private String msg;

    public int getCode() {
        return code;
    }

    public T getData() {
        return sessionId;
    }

    public String getMsg() {
        return msg;
    }

}
