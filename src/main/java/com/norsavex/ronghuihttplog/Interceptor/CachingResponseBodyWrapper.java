/*
 * A response wrapper that holds everything the handler writes in a buffer instead of sending it,
 * so the body can be read before it reaches the client.
 */
package com.norsavex.ronghuihttplog.Interceptor;

import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.util.ContentCachingResponseWrapper;

//缓存响应体，记录之后再写回客户端
public class CachingResponseBodyWrapper extends ContentCachingResponseWrapper {

    public CachingResponseBodyWrapper(HttpServletResponse response) {
        super(response);
    }

    /**
     * Must be read before copyBodyToResponse, which sends the buffer to the client and then clears
     * it.
     */
    public String getBody() {
        return new String(getContentAsByteArray(), StandardCharsets.UTF_8);
    }
}
