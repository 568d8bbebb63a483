/*
 * Holds one logged HTTP call: URI, method, masked headers, query string and request and response
 * bodies, each truncated by the interceptor.
 */
package com.norsavex.ronghuihttplog.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DiaoyongRizhi {

    private Integer id;


    private String url;


    private String method;

    private String headerstext;

    private String query;

    private String bodytext;

    private String returntext;
}
