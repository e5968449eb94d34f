/*
 * MyBatis plugin that wraps Executor query and update calls. It times each call and logs the
 * statement id once the call finishes, whether it returns or throws. DataSource2Config registers
 * it on sqlSessionFactory2.
 */
package com.caldavio.interceptors;

import java.util.Properties;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 记录每条SQL的语句id和耗时
 */
@Intercepts({
        // Matches only the four-argument query; the six-argument overload that also takes CacheKey
        // and BoundSql is not matched.
        @Signature(type = Executor.class, method = "query", args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class}),
        @Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class})})
public class SqlInterceptor implements Interceptor {

    private Logger logger = LoggerFactory.getLogger(SqlInterceptor.class);

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // Both signatures put the MappedStatement at args[0]; its id is the mapper namespace
        // followed by the method name.
        String id = ((MappedStatement) invocation.getArgs()[0]).getId();
        long start = System.currentTimeMillis();
        try {
            return invocation.proceed();
        } finally {
            // Runs in finally, so failures are timed too; the value is wall-clock milliseconds,
            // e.g. start 1000 and end 1042 logs 42 ms.
            logger.info("SQL {} 耗时 {} ms", id, System.currentTimeMillis() - start);
        }
    }

    @Override
    public Object plugin(Object target) {
        // Plugin.wrap proxies only targets that implement the Executor interface named in
        // @Intercepts; other targets come back unwrapped.
        return Plugin.wrap(target, this);
    }

    // The plugin takes no configuration, so the properties are ignored.
    @Override
    public void setProperties(Properties properties) {
    }
}
