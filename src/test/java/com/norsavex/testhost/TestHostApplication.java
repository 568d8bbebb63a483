/*
 * The test host: it has no main method, and SpringBootTest finds it by searching up from the
 * test's package.
 */
package com.norsavex.testhost;

import com.norsavex.ronghuihttplog.NorsavexHttpLogApplication;

import java.util.Map;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

//宿主应用：通过@Import引入本库
@SpringBootApplication
@Import(NorsavexHttpLogApplication.class)
public class TestHostApplication {
}

/**
 * Package-private; it is still found because component scanning covers this package.
 */
@RestController
class HostController {
    @PostMapping("/api/echo")
    public Map<String, Object> echo(@RequestBody Map<String, Object> body) {
        return body;
    }

    @GetMapping("/api/hello")
    public String hello(@RequestParam String name) {
        // The tests expect exactly "hello " plus the name, for example "hello li".
        return "hello " + name;
    }

    @GetMapping("/ping")
    public String ping() {
        return "pong";
    }
}
