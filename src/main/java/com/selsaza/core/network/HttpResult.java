/*
 * Plain holder for a parsed server reply; its fields are public and the getters return them
 * unchanged, with no check of status.
 */
package com.selsaza.core.network;

/**
 * 服务器返回的统一结构: {"status":1,"message":"..","data":...}; status 为 1 表示成功
 */
public class HttpResult<T> {

    public int status;
    public String message;
    public T data;

    public HttpResult() {
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
