package com.norsavex.ronghuihttplog;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.ComponentScan;

@EnableAutoConfiguration
@ComponentScan({"com.norsavex.ronghuihttplog"})
public class NorsavexHttpLogApplication {
}
