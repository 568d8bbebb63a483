/*
 * Wraps each request and response in caching wrappers so code further down can reread both bodies,
 * then sends the held response body to the client once the chain returns.
 */
package com.norsavex.ronghuihttplog.filter;

import com.norsavex.ronghuihttplog.Interceptor.CachingRequestBodyWrapper;
import com.norsavex.ronghuihttplog.Interceptor.CachingResponseBodyWrapper;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

//包装请求和响应，使拦截器能再次读取请求体和响应体
public class RepeatedlyReadFilter implements Filter {

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        // Kept in a local so that this same wrapper can be flushed after the chain; without the
        // flush the client would get an empty body.
        CachingResponseBodyWrapper responseWrapper = new CachingResponseBodyWrapper((HttpServletResponse) response);
        // The casts assume HTTP servlet objects.
        chain.doFilter(new CachingRequestBodyWrapper((HttpServletRequest) request), responseWrapper);
        //把缓存的响应体写回客户端
        responseWrapper.copyBodyToResponse();
    }
}
