/*
 * Binds the datasource2 properties into one Spring bean, which DataSource2Config reads when it
 * builds the c3p0 pool for dataSource2. Each field maps to one pool or connection setting, and int
 * fields left unset stay 0. Username and password go through EncryptionUtil.decrypt before use,
 * while every other value is handed to the pool as is.
 */
package com.caldavio.config.database;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 数据源dataSource2的配置，用户名和密码为EncryptionUtil加密后的值
 */
@Component
@ConfigurationProperties(prefix = "datasource2")
public class DataSource2Properties {

    /**
     * Driver class name, passed to c3p0 setDriverClass.
     */
    private String jdbcDriver;

    private String jdbcUrl;

    /**
     * Holds the encrypted value; it is decrypted only when dataSource2 is built.
     */
    private String jdbcUsername;

    private String jdbcPassword;

    /**
     * Together with the max and min sizes below, sets how many connections the pool starts with
     * and the bounds it grows and shrinks within.
     */
    private int jdbcInitialPoolSize;

    private int jdbcMaxPoolSize;

    private int jdbcMinPoolSize;

    /**
     * Seconds between idle connection tests; 0 disables them. Checkout testing is turned off, so
     * these idle tests are what detect stale connections.
     */
    private int idleConnectionTestPeriod;

    /**
     * Seconds a pooled connection may sit idle before c3p0 discards it; 0 means connections never
     * expire for idleness.
     */
    private int maxIdleTime;

    /**
     * SQL statement c3p0 runs to test whether a connection is alive.
     */
    private String preferredTestQuery;

    /**
     * Number of connections acquired in one step when the pool runs out.
     */
    private int acquireIncrement;

    /**
     * Attempts per acquisition round, spaced by the 1000 ms delay fixed in DataSource2Config. With
     * 5, a failing database is tried for about 5 seconds per round. c3p0 treats a value of 0 or
     * below as retrying indefinitely.
     */
    private int acquireRetryAttempts;

    public String getJdbcDriver() {
        return jdbcDriver;
    }

    public void setJdbcDriver(String jdbcDriver) {
        this.jdbcDriver = jdbcDriver;
    }

    public String getJdbcUrl() {
        return jdbcUrl;
    }

    public void setJdbcUrl(String jdbcUrl) {
        this.jdbcUrl = jdbcUrl;
    }

    public String getJdbcUsername() {
        return jdbcUsername;
    }

    public void setJdbcUsername(String jdbcUsername) {
        this.jdbcUsername = jdbcUsername;
    }

    public String getJdbcPassword() {
        return jdbcPassword;
    }

    public void setJdbcPassword(String jdbcPassword) {
        this.jdbcPassword = jdbcPassword;
    }

    public int getJdbcInitialPoolSize() {
        return jdbcInitialPoolSize;
    }

    public void setJdbcInitialPoolSize(int jdbcInitialPoolSize) {
        this.jdbcInitialPoolSize = jdbcInitialPoolSize;
    }

    public int getJdbcMaxPoolSize() {
        return jdbcMaxPoolSize;
    }

    public void setJdbcMaxPoolSize(int jdbcMaxPoolSize) {
        this.jdbcMaxPoolSize = jdbcMaxPoolSize;
    }

    public int getJdbcMinPoolSize() {
        return jdbcMinPoolSize;
    }

    public void setJdbcMinPoolSize(int jdbcMinPoolSize) {
        this.jdbcMinPoolSize = jdbcMinPoolSize;
    }

    public int getIdleConnectionTestPeriod() {
        return idleConnectionTestPeriod;
    }

    public void setIdleConnectionTestPeriod(int idleConnectionTestPeriod) {
        this.idleConnectionTestPeriod = idleConnectionTestPeriod;
    }

    public int getMaxIdleTime() {
        return maxIdleTime;
    }

    public void setMaxIdleTime(int maxIdleTime) {
        this.maxIdleTime = maxIdleTime;
    }

    public String getPreferredTestQuery() {
        return preferredTestQuery;
    }

    public void setPreferredTestQuery(String preferredTestQuery) {
        this.preferredTestQuery = preferredTestQuery;
    }

    public int getAcquireIncrement() {
        return acquireIncrement;
    }

    public void setAcquireIncrement(int acquireIncrement) {
        this.acquireIncrement = acquireIncrement;
    }

    public int getAcquireRetryAttempts() {
        return acquireRetryAttempts;
    }

    public void setAcquireRetryAttempts(int acquireRetryAttempts) {
        this.acquireRetryAttempts = acquireRetryAttempts;
    }
}
