/*
 * Starts the sample host application; the @Import pulls in the library's configuration even though
 * its package lies outside this application's component-scan base.
 */
package com.norsavex.example;

import com.norsavex.ronghuihttplog.NorsavexHttpLogApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

//示例宿主应用：引入本库，记录 /api/** 的调用
@SpringBootApplication
@Import(NorsavexHttpLogApplication.class)
public class ExampleApplication {
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
