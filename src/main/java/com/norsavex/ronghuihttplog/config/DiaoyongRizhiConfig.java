/*
 * Holds the diaoyongrizhi.* settings: the bean and method that receive each record, and the path
 * pattern, which defaults to every path.
 */
package com.norsavex.ronghuihttplog.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

//宿主应用的配置：接收日志的bean名、方法名，以及需要记录的url
@Data
@ConfigurationProperties(prefix = "diaoyongrizhi")
public class DiaoyongRizhiConfig {

    private String beanName;

    private String methodName;

    private String filterpath = "/**";
}
