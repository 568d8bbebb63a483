package com.norsavex.testhost;

import static org.assertj.core.api.Assertions.assertThat;

import com.norsavex.ronghuihttplog.config.DiaoyongRizhiConfig;
import com.norsavex.ronghuihttplog.entity.DiaoyongRizhi;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "diaoyongrizhi.bean-name=rizhiReceiver", "diaoyongrizhi.method-name=receive", "diaoyongrizhi.filterpath=/api/**"})
class HttpLogTest {

    @Autowired
    TestRestTemplate rest;

    @Autowired
    RizhiReceiver receiver;

    @Autowired
    DiaoyongRizhiConfig config;

    private ResponseEntity<String> post(String json) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // A bearer token and a session cookie are sent so the header check can prove that neither
        // value reaches the record.
        headers.setBearerAuth("s3cret");
        headers.add(HttpHeaders.COOKIE, "JSESSIONID=abc123");
        return rest.postForEntity("/api/echo", new HttpEntity<>(json, headers), String.class);
    }

    private DiaoyongRizhi next() throws InterruptedException {
        // Waits up to ten seconds for the next record; on timeout poll returns null and the
        // caller's getter throws, failing the test.
        return receiver.records.poll(10, TimeUnit.SECONDS);
    }

    @Test
    void postIsRecordedOnLogThreadAndClientGetsFullResponse() throws Exception {
        String json = "{\"name\":\"张三\",\"age\":3}";
        // The client must get back exactly what it posted, which shows that reading the response
        // for the record did not swallow it.
        assertThat(post(json).getBody()).isEqualTo(json);
        DiaoyongRizhi rizhi = next();
        assertThat(rizhi.getUrl()).isEqualTo("/api/echo");
        assertThat(rizhi.getMethod()).isEqualTo("POST");
        // Authorization must appear only as asterisks, and neither the token nor the cookie value
        // may appear anywhere in the header text.
        assertThat(rizhi.getHeaderstext()).contains("content-type=application/json", "authorization=******").doesNotContain("s3cret", "abc123");
        assertThat(rizhi.getBodytext()).isEqualTo(json);
        assertThat(rizhi.getReturntext()).isEqualTo(json);
        // Records must arrive on a thread whose name starts with "开始啦Thread-", not on the thread
        // that served the request.
        assertThat(receiver.thread).startsWith("开始啦Thread-");
    }

    @Test
    void getIsRecordedWithQuery() throws Exception {
        assertThat(rest.getForObject("/api/hello?name=li", String.class)).isEqualTo("hello li");
        DiaoyongRizhi rizhi = next();
        assertThat(rizhi.getQuery()).isEqualTo("name=li");
        assertThat(rizhi.getReturntext()).isEqualTo("hello li");
    }

    @Test
    void callOutsideFilterpathIsNotRecorded() throws Exception {
        assertThat(rest.getForObject("/ping", String.class)).isEqualTo("pong");
        rest.getForObject("/api/hello?name=after", String.class);
        //日志按顺序在同一线程上交出，下一条必须是之后的调用
        assertThat(next().getQuery()).isEqualTo("name=after");
    }

    @Test
    void failedHandOnNeverBreaksTheCall() throws Exception {
        try {
            // The config is the live bean, so changing it here affects the calls that follow.
            config.setBeanName("nosuchbean");
            // An unknown bean name must still let the call succeed with 200.
            assertThat(rest.getForEntity("/api/hello?name=a", String.class).getStatusCodeValue()).isEqualTo(200);
            config.setBeanName("rizhiReceiver");
            config.setMethodName("nosuchmethod");
            // An unknown method name on a real bean must also leave the call at 200.
            assertThat(rest.getForEntity("/api/hello?name=b", String.class).getStatusCodeValue()).isEqualTo(200);
        } finally {
            // Restored in finally so that a failed assertion cannot leave a broken setting for the
            // other tests in the shared context.
            config.setBeanName("rizhiReceiver");
            config.setMethodName("receive");
        }
        rest.getForObject("/api/hello?name=c", String.class);
        // Getting "name=c" as the next record shows that the calls for a and b queued nothing.
        assertThat(next().getQuery()).isEqualTo("name=c");
    }

    @Test
    void overLongTextsAreCutAt20000() throws Exception {
        // The body is 9 + 25000 + 2 = 25011 characters, so both texts in the record must stop at
        // 20000 while the client still gets all 25011.
        String json = "{\"text\":\"" + "x".repeat(25000) + "\"}";
        assertThat(post(json).getBody()).isEqualTo(json);
        DiaoyongRizhi rizhi = next();
        assertThat(rizhi.getBodytext()).isEqualTo(json.substring(0, 20000));
        assertThat(rizhi.getReturntext()).isEqualTo(json.substring(0, 20000));
    }
}
