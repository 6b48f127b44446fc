// Stand-in for OkGo 3 (com.lzy.okgo), which no registry serves: only the members this app calls (file downloads over the real OkHttp).
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
