/*
 * Sets up four data sources, each read by the MyBatis mapper interfaces of one package. Each dbN
 * pair is a data source bound from the spring.datasource.dbN properties and a session factory
 * built on it by the shared helper. Each @MapperScan then ties one mapper package to one factory
 * by bean name, so the package a mapper sits in decides which database it queries. Bean names come
 * from the method names, so the qualifiers and sqlSessionFactoryRef strings must match them
 * exactly.
 */
package com.tormeria.config;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

/**
 * 每个 mapper 包读自己的数据库：spring.datasource.db1 .. db4
 */
@Configuration
@MapperScan(basePackages = "com.tormeria.mapper.db1", sqlSessionFactoryRef = "db1SqlSessionFactory")
@MapperScan(basePackages = "com.tormeria.mapper.db2", sqlSessionFactoryRef = "db2SqlSessionFactory")
@MapperScan(basePackages = "com.tormeria.mapper.db3", sqlSessionFactoryRef = "db3SqlSessionFactory")
@MapperScan(basePackages = "com.tormeria.mapper.db4", sqlSessionFactoryRef = "db4SqlSessionFactory")
public class DataSourceConfig {
    @Bean
    @Primary
    @ConfigurationProperties("spring.datasource.db1")
    public DataSource db1DataSource() {
        // The builder returns an unconfigured data source; its connection settings are filled in
        // afterwards by binding the properties under the annotated prefix.
        return DataSourceBuilder.create().build();
    }

    @Bean
    @ConfigurationProperties("spring.datasource.db2")
    public DataSource db2DataSource() {
        return DataSourceBuilder.create().build();
    }

    @Bean
    @ConfigurationProperties("spring.datasource.db3")
    public DataSource db3DataSource() {
        return DataSourceBuilder.create().build();
    }

    @Bean
    @ConfigurationProperties("spring.datasource.db4")
    public DataSource db4DataSource() {
        return DataSourceBuilder.create().build();
    }

    @Bean
    @Primary
    public SqlSessionFactory db1SqlSessionFactory(@Qualifier("db1DataSource") DataSource dataSource) throws Exception {
        return sqlSessionFactory(dataSource);
    }

    @Bean
    public SqlSessionFactory db2SqlSessionFactory(@Qualifier("db2DataSource") DataSource dataSource) throws Exception {
        return sqlSessionFactory(dataSource);
    }

    @Bean
    public SqlSessionFactory db3SqlSessionFactory(@Qualifier("db3DataSource") DataSource dataSource) throws Exception {
        return sqlSessionFactory(dataSource);
    }

    @Bean
    public SqlSessionFactory db4SqlSessionFactory(@Qualifier("db4DataSource") DataSource dataSource) throws Exception {
        return sqlSessionFactory(dataSource);
    }

    /**
     * Sets only the data source, so these factories carry no mapper XML locations or extra MyBatis
     * settings; getObject builds the factory at once.
     */
    private static SqlSessionFactory sqlSessionFactory(DataSource dataSource) throws Exception {
        SqlSessionFactoryBean factoryBean = new SqlSessionFactoryBean();
        factoryBean.setDataSource(dataSource);
        return factoryBean.getObject();
    }
}
