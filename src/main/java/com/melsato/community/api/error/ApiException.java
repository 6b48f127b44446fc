/*
 * Checked exception that carries a numeric error code and a user-facing message. The message is
 * kept in its own field rather than passed to the superclass, so callers read it through
 * getErrorMessage.
 */
package com.melsato.community.api.error;

public class ApiException extends Exception {
    private int code;
    private String message;

    public ApiException(int code, String message){
        this.code = code;
        this.message = message;
    }

    public int getCode(){
        return code;
    }

    public String getErrorMessage(){
        return message;
    }
}
