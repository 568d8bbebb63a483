/*
 * Builds a call-log record after each intercepted request completes and passes it to
 * AddDiaoyongRizhi for asynchronous storage. It acts only when the handler method carries
 * GetMapping, PostMapping or RequestMapping and both request and response are the caching
 * wrappers, whose buffered bodies it reads; otherwise the request goes unlogged. Each text field
 * is cut to TEXT_LEN characters, and authorization and cookie header values are masked.
 */
package com.norsavex.ronghuihttplog.Interceptor;

import com.norsavex.ronghuihttplog.Async.AddDiaoyongRizhi;
import com.norsavex.ronghuihttplog.entity.DiaoyongRizhi;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
@AllArgsConstructor
public class HttpLogInterceptor implements HandlerInterceptor {
    private static final Logger log = LoggerFactory.getLogger(HttpLogInterceptor.class);
    /**
     * Upper bound on characters kept per text field, e.g. a 25000-character response body is
     * stored as its first 20000.
     */
    private final static int TEXT_LEN =20000;

    private final AddDiaoyongRizhi addDiaoyongRizhi;

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response,
                                Object handler, Exception ex) throws Exception {
        System.out.println("--------------------afterCompletion！------------------------");
        HandlerMethod handlerMethod = (HandlerMethod) handler;
        Method method = handlerMethod.getMethod();
        log.info(String.valueOf(isHttpMethod(method)));
        if ((isHttpMethod(method))&&(request instanceof CachingRequestBodyWrapper)&&(response instanceof CachingResponseBodyWrapper)) {
            CachingRequestBodyWrapper bodyWrapper = (CachingRequestBodyWrapper) request;
            String body = bodyWrapper.getBody();
            // Newlines and tabs are stripped so the body reads as one line; carriage returns and
            // spaces are kept.
            body = body.replace("\n","");
            body=body.replace("\t","");
            CachingResponseBodyWrapper capture = (CachingResponseBodyWrapper) response;
            String returntext = capture.getBody().replace("\n", "").replace("\t", "");
            Enumeration<String> headerNames = bodyWrapper.getHeaderNames();
            Map<String,String> headerMap = new HashMap<>();

            while(headerNames.hasMoreElements()){
                String headerName = headerNames.nextElement();
                // Header names match case-insensitively, so "Cookie" and "AUTHORIZATION" are
                // masked too; for repeated headers getHeader yields only the first value.
                headerMap.put(headerName,("authorization".equalsIgnoreCase(headerName)||"cookie".equalsIgnoreCase(headerName))?"******":bodyWrapper.getHeader(headerName));
            }

            // getQueryString is null when the URL has no query, and jiequStrMaxLen passes that
            // null through; id is left unset here.
            final DiaoyongRizhi diaoyongRizhi = DiaoyongRizhi.builder().
                    url(request.getRequestURI()).
                    method(request.getMethod()).
                    query(jiequStrMaxLen(request.getQueryString(),TEXT_LEN)).
                    headerstext(jiequStrMaxLen(headerMap.toString(),TEXT_LEN)).
                    bodytext(jiequStrMaxLen(body,TEXT_LEN)).
                    returntext(jiequStrMaxLen(returntext,TEXT_LEN)).
                    build();

            log.info(diaoyongRizhi.toString());

            // Returns at once; storage runs on the log executor, or on this request thread when
            // that executor's queue is full.
            addDiaoyongRizhi.asyncAddDiaoyongRizhi(diaoyongRizhi);
        }
    }

    private boolean isHttpMethod(Method method){
               return (method.isAnnotationPresent(PostMapping.class)
                || method.isAnnotationPresent(GetMapping.class)
                || method.isAnnotationPresent(RequestMapping.class));
    }
    /**
     * Returns str untouched when null or no longer than len, else its first len characters.
     */
    private String jiequStrMaxLen(String str,int len){
        if((str!=null)&&str.length()> len){
            return str.substring(0,len);
        }

        return str;
    }


}
