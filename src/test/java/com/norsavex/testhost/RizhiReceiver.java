/*
 * The receiving bean named in the test settings: each record it is given is put on a queue, and
 * the name of the calling thread is kept for the tests to read.
 */
package com.norsavex.testhost;

import com.norsavex.ronghuihttplog.entity.DiaoyongRizhi;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.springframework.stereotype.Component;

//宿主接收日志的bean，diaoyongrizhi.bean-name / method-name 指向它
@Component
public class RizhiReceiver {
    /**
     * Unbounded, so add never blocks the thread that hands the record over.
     */
    final BlockingQueue<DiaoyongRizhi> records = new LinkedBlockingQueue<>();
    /**
     * Volatile because it is written on the delivering thread and read by the test thread.
     */
    volatile String thread;

    public void receive(DiaoyongRizhi diaoyongRizhi) {
        thread = Thread.currentThread().getName();
        records.add(diaoyongRizhi);
    }
}
