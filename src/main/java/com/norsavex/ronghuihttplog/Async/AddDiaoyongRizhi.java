/*
 * Hands a finished call-log record to a bean and method named by DiaoyongRizhiConfig, running on
 * the diaoyongRizhiTaskExecutor pool so the request thread does not wait for storage. Each call
 * looks the bean up by name and finds the method by reflection, with the record's class as its
 * single parameter type, and any failure is logged and swallowed.
 */
package com.norsavex.ronghuihttplog.Async;

import com.norsavex.ronghuihttplog.config.DiaoyongRizhiConfig;
import com.norsavex.ronghuihttplog.entity.DiaoyongRizhi;

import java.lang.reflect.Method;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.scheduling.annotation.Async;
import org.springframework.util.ReflectionUtils;

@AllArgsConstructor
public class AddDiaoyongRizhi {
    private static final Logger log = LoggerFactory.getLogger(AddDiaoyongRizhi.class);

    private final DiaoyongRizhiConfig diaoyongRizhiConfig;

    private final ApplicationContext applicationContext;

    @Async("diaoyongRizhiTaskExecutor")
    public void asyncAddDiaoyongRizhi(final DiaoyongRizhi diaoyongRizhi)  {
        try {
            final Object bean = applicationContext.getBean(diaoyongRizhiConfig.getBeanName());
            final Method method = ReflectionUtils.findMethod(bean.getClass(), diaoyongRizhiConfig.getMethodName(), diaoyongRizhi.getClass());
            // If no method matches both the configured name and the record's exact class, the
            // record is silently not stored.
            if(method != null) {
                ReflectionUtils.invokeMethod(method, bean, diaoyongRizhi);
            }
        }catch (Exception e){
            log.error("反射执行错误，插入日志失败：" +e.getMessage());
            log.error(diaoyongRizhi.toString());
            //插入日志失败，不能因为日志的问题影响功能
        }
    }
}
