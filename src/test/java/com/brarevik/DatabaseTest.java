/*
 * Gives each Spring-backed test a fresh database. The runner loads spring-context.xml, and before
 * every test schema.sql is run again against the injected DataSource and a JdbcTemplate is built
 * for direct SQL checks.
 */
package com.brarevik;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * 测试基类：启动 spring-context.xml，每个测试前按 schema.sql 重建 brarevik_test
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:spring-context.xml")
public abstract class DatabaseTest {

	@Autowired
	protected DataSource dataSource;

	protected JdbcTemplate jdbc;

	@Before
	public void loadSchema() {
		new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(dataSource);
		jdbc = new JdbcTemplate(dataSource);
	}
}
