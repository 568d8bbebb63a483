/*
 * Turns on auto-configuration, component scanning of this package and @Async processing, without
 * which log storage would run on the request thread.
 */
package com.norsavex.ronghuihttplog;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableAsync;

@EnableAutoConfiguration
@EnableAsync
@ComponentScan({"com.norsavex.ronghuihttplog"})
public class NorsavexHttpLogApplication {
}
