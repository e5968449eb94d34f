/*
 * Defines the application's shared ThreadPoolTaskExecutor and the rejection policy bean injected
 * into it.
 */
package com.caldavio.config.thread;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@Configuration
public class ThreadConfig {

    /**
     * 自定义线程池
     */
    @Bean
    public ThreadPoolTaskExecutor threadPoolTaskExecutor(RejectedExecutionHandler handler){
        ThreadPoolTaskExecutor threadPoolTaskExecutor = new ThreadPoolTaskExecutor();
        // Core pool size stays at its default of 1, so the pool only grows past one thread once
        // the 500-slot queue is full, and then up to 500 threads.
        threadPoolTaskExecutor.setMaxPoolSize(500);//最大线程数
        threadPoolTaskExecutor.setQueueCapacity(500);//队列大小
        threadPoolTaskExecutor.setKeepAliveSeconds(300);//线程存活时间
        // Gets the CallerRunsPolicy bean below. When 500 threads are busy and 500 tasks are
        // queued, a new task runs on the thread that submitted it.
        threadPoolTaskExecutor.setRejectedExecutionHandler(handler);//拒绝策略
        return threadPoolTaskExecutor;
    }

    @Bean
    public ThreadPoolExecutor.CallerRunsPolicy policy(){
        return new ThreadPoolExecutor.CallerRunsPolicy();
    }
}
