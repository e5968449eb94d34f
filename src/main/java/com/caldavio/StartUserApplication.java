/*
 * Spring Boot entry point that scans components in this package and below, auto-configures, and
 * loads bean definitions from dubbo-provider.xml. main starts it as a standalone process, and
 * extending SpringBootServletInitializer lets a servlet container start it from a WAR.
 */
package com.caldavio;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.web.SpringBootServletInitializer;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * 启动类
 */
@EnableAutoConfiguration
@Configuration
@ComponentScan
@ImportResource({"dubbo-provider.xml"})
public class StartUserApplication extends SpringBootServletInitializer {

    public static Logger logger = LoggerFactory.getLogger(StartUserApplication.class);

    public static void main(String[] args) {
        SpringApplication.run(StartUserApplication.class, args);
        // Logged only after run returns, that is, once the context has fully started.
        logger.info("----------- service started successfully-----------------");
    }

    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        // Adds no sources or settings of its own to the builder.
        return super.configure(application);
    }
}
