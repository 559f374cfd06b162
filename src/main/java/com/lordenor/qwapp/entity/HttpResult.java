package com.lordenor.qwapp.entity;

/**
 * 服务器返回的统一结构, 字段见 com.selsaza.core.network.HttpResult
 */
public class HttpResult<T> extends com.selsaza.core.network.HttpResult<T> {
}
