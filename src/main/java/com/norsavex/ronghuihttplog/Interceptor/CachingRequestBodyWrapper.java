/*
 * A request wrapper that keeps a copy of the body bytes as the controller reads them, so the body
 * can be read again after the handler has consumed it.
 */
package com.norsavex.ronghuihttplog.Interceptor;

import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.util.ContentCachingRequestWrapper;

//缓存请求体，controller读取之后仍可再读
public class CachingRequestBodyWrapper extends ContentCachingRequestWrapper {

    public CachingRequestBodyWrapper(HttpServletRequest request) {
        super(request);
    }

    /**
     * Only bytes already read from the request are cached, so before the controller reads the body
     * this returns an empty string.
     */
    public String getBody() {
        return new String(getContentAsByteArray(), StandardCharsets.UTF_8);
    }
}
