/*
 * Wires the logging pieces as beans: the config, the async writer built from it and the
 * application context, the interceptor built from the writer, the body-caching filter, and the
 * executor that the writer's @Async names. Calls between @Bean methods in this @Configuration
 * class return the same container-managed instances, so writer and registration share one config
 * object.
 */
package com.norsavex.ronghuihttplog.config;

import com.norsavex.ronghuihttplog.Async.AddDiaoyongRizhi;
import com.norsavex.ronghuihttplog.Interceptor.HttpLogInterceptor;
import com.norsavex.ronghuihttplog.filter.RepeatedlyReadFilter;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import javax.annotation.Resource;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class  NorsavexWebMvcConfigurer implements WebMvcConfigurer {


    @Resource
    private ApplicationContext applicationContext;


    @Bean
    public DiaoyongRizhiConfig diaoyongRizhiConfig(){
        return  new DiaoyongRizhiConfig();
    }

    @Bean
    public AddDiaoyongRizhi addDiaoyongRizhi() {
        return new AddDiaoyongRizhi(diaoyongRizhiConfig(),applicationContext);
    }

    @Bean
    public HttpLogInterceptor myInterceptor() {
        return new HttpLogInterceptor(addDiaoyongRizhi());
    }

    @Bean
    public RepeatedlyReadFilter repeatedlyReadFilter() {
        return new RepeatedlyReadFilter();
    }


    /**
     * Only paths matching the config's filter patterns reach the interceptor, so all other
     * requests are never logged.
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        //配置需要拦截的url
        registry.addInterceptor(myInterceptor()).addPathPatterns(diaoyongRizhiConfig().getFilterpath());
    }

    @Bean
    public Executor diaoyongRizhiTaskExecutor() {

        // A single thread with a 100-slot queue runs writes one at a time; once 100 are waiting,
        // the next write runs on the submitting request thread rather than being dropped.
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();

        // 核心池大小
        executor.setCorePoolSize(1);

        // 最大线程数
        executor.setMaxPoolSize(1);

        // 队列大小
        executor.setQueueCapacity(100);

        // 线程最大空闲时间
        executor.setKeepAliveSeconds(60);

        // 指定用于新创建的线程名称的前缀。
        executor.setThreadNamePrefix("开始啦Thread-");

        // 拒绝策略：由调用线程执行
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
        return executor;
    }
}
