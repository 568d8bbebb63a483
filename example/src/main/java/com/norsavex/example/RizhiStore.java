/*
 * A sample receiver for call records that only writes each record to the info log, relying on the
 * record's own toString.
 */
package com.norsavex.example;

import com.norsavex.ronghuihttplog.entity.DiaoyongRizhi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

//接收调用日志；真实应用在这里入库
@Component
public class RizhiStore {
    private static final Logger log = LoggerFactory.getLogger(RizhiStore.class);

    public void save(DiaoyongRizhi diaoyongRizhi) {
        log.info("调用日志：{}", diaoyongRizhi);
    }
}
