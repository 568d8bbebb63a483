/*
 * Two sample endpoints under /api: echo returns the posted JSON map unchanged, and hello returns a
 * greeting built from the required name parameter, so a call without it is rejected.
 */
package com.norsavex.example;

import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ExampleController {
    @PostMapping("/api/echo")
    public Map<String, Object> echo(@RequestBody Map<String, Object> body) {
        return body;
    }

    @GetMapping("/api/hello")
    public String hello(@RequestParam String name) {
        return "你好, " + name;
    }
}
