package com.selsaza.core.network;

import java.util.Map;

/**
 * 一次请求的描述, 加载回调会拿到它
 */
public class HttpRequest<T> {

    /** 完整的请求地址 */
    public String url;
    /** "GET" 或 "POST" */
    public String method;
    /** 发送的参数(按顺序) */
    public Map<String, String> params;
    /** 请求的页码, 不分页时为 0 */
    public int page;
    /** 发起方附带的数据 */
    public T tag;

    public HttpRequest() {
    }
}
