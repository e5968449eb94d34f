/*
 * Sets up a second database: a c3p0 connection pool, a MyBatis SqlSessionFactory on that pool, and
 * a transaction manager on the same pool. Pool settings come from DataSource2Properties, except
 * the fixed values in setOtherProperties. @MapperScan binds every mapper interface in
 * com.caldavio.mapper.msmapper to sqlSessionFactory2, so OrganizationMapper and UserInfoMapper run
 * against this database.
 */
package com.caldavio.config.database;

import com.github.pagehelper.PageHelper;
import com.caldavio.interceptors.SqlInterceptor;
import com.caldavio.util.EncryptionUtil;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.beans.PropertyVetoException;

import javax.sql.DataSource;

import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;

@Configuration
@MapperScan(basePackages = "com.caldavio.mapper.msmapper", sqlSessionFactoryRef = "sqlSessionFactory2")
public class DataSource2Config {

	@Autowired
	private DataSource2Properties dataSourceProperties;

	/**
	 * 配置数据源dataSource2
	 */
	@Bean(name = "dataSource2")
	public DataSource dataSource() throws PropertyVetoException {

		ComboPooledDataSource comboPooledDataSource = new ComboPooledDataSource();
		// setDriverClass declares PropertyVetoException, which is why this method and the bean
		// methods that call it declare it too.
		comboPooledDataSource.setDriverClass(dataSourceProperties.getJdbcDriver());

		// 初始化时从数据库连接池中获取的连接数量
		comboPooledDataSource.setInitialPoolSize(dataSourceProperties.getJdbcInitialPoolSize());

		// 数据库连接池中的最大的数据库连接数
		comboPooledDataSource.setMaxPoolSize(dataSourceProperties.getJdbcMaxPoolSize());

		// 数据库连接池中的最小的数据库连接数
		comboPooledDataSource.setMinPoolSize(dataSourceProperties.getJdbcMinPoolSize());

		comboPooledDataSource.setJdbcUrl(dataSourceProperties.getJdbcUrl());
		// Username and password pass through EncryptionUtil.decrypt before being set, so the
		// properties must hold values that this method accepts.
		comboPooledDataSource.setUser(EncryptionUtil.decrypt(dataSourceProperties.getJdbcUsername()));
		comboPooledDataSource.setPassword(EncryptionUtil.decrypt(dataSourceProperties.getJdbcPassword()));

		// Adds the idle-test, retry and statement-cache settings. Retries wait a fixed 1000 ms, so
		// for example 30 acquire attempts take about 30 seconds before a failure is reported.
		setOtherProperties(comboPooledDataSource);

		return comboPooledDataSource;
	}

	/**
	 * 配置其他属性
	 */
	private void setOtherProperties(ComboPooledDataSource comboPooledDataSource) {
		// 定期测试空闲连接，来提高连接有效性
		comboPooledDataSource.setIdleConnectionTestPeriod(dataSourceProperties.getIdleConnectionTestPeriod());

		// 最大空闲时间，超时回收
		comboPooledDataSource.setMaxIdleTime(dataSourceProperties.getMaxIdleTime());


		// 测试连接是否存活时使用的查询语句
		comboPooledDataSource.setPreferredTestQuery(dataSourceProperties.getPreferredTestQuery());

		// 当连接池中的连接耗尽的时候c3p0一次同时获取的连接数。
		comboPooledDataSource.setAcquireIncrement(dataSourceProperties.getAcquireIncrement());

		// 定义在从数据库获取新连接失败后重复尝试的次数
		comboPooledDataSource.setAcquireRetryAttempts(dataSourceProperties.getAcquireRetryAttempts());

		// 两次连接中间隔
		comboPooledDataSource.setAcquireRetryDelay(1000);

		// 为true时获取连接失败将会引起所有等待连接池来获取连接的线程抛异常
		comboPooledDataSource.setBreakAfterAcquireFailure(false);

		// 关闭连接时，不自动提交未提交的事务
		comboPooledDataSource.setAutoCommitOnClose(false);

		// 取出连接时不测试其有效性
		comboPooledDataSource.setTestConnectionOnCheckout(false);

		// 不缓存PreparedStatements
		comboPooledDataSource.setMaxStatements(0);

		// 每个连接不缓存PreparedStatements
		comboPooledDataSource.setMaxStatementsPerConnection(0);
	}

	/**
	 * 配置sqlSessionFactory
	 */
	@Bean
	public SqlSessionFactory sqlSessionFactory2() throws Exception {
		SqlSessionFactoryBean sqlSessionFactoryBean = new SqlSessionFactoryBean();
		// Calls dataSource() directly. Because the class is a @Configuration, Spring intercepts
		// the call and returns the single dataSource2 bean instead of building a second pool.
		sqlSessionFactoryBean.setDataSource(dataSource());
		// Further MyBatis settings come from the classpath file mybatis/mybatis-config2.xml.
		sqlSessionFactoryBean.setConfigLocation(new ClassPathResource("mybatis/mybatis-config2.xml"));
		// Registers SqlInterceptor and PageHelper as plugins on this factory, in that order.
		sqlSessionFactoryBean.setPlugins(new Interceptor[] {new SqlInterceptor(),new PageHelper()});
		// getObject builds the factory here, so mapping or configuration errors show up at
		// startup.
		return sqlSessionFactoryBean.getObject();
	}

	/**
	 * 配置事务管理器
	 * 
	 * @throws PropertyVetoException
	 */
	@Bean
	public PlatformTransactionManager transactionManager() throws PropertyVetoException {
		// Uses the same shared dataSource2 bean as the session factory, so transactions it manages
		// cover the mapper calls on this database.
		return new DataSourceTransactionManager(dataSource());
	}
}
