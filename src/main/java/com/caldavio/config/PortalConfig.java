/*
 * Spring-managed holder bound from properties under the portal prefix; Spring Boot binding sets
 * its single url value.
 */
package com.caldavio.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 门户(portal)配置，url为门户站点的根地址，以/结尾
 */
@Component
@ConfigurationProperties(prefix = "portal")
public class PortalConfig {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
