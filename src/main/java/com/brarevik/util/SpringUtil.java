/*
 * Keeps the ApplicationContext in a static field when Spring calls setApplicationContext on the
 * registered bean, so code outside the container can look beans up by name. getBean throws
 * NullPointerException if it is called before that injection.
 */
package com.brarevik.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 从运行中的Spring容器取Bean，需在spring-context.xml中注册
 */
public class SpringUtil implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
	}

	/**
	 * 按名称取Bean
	 * 
	 * @param name
	 *            Bean名称
	 * @return Bean对象
	 */
	public static Object getBean(String name) {
		return applicationContext.getBean(name);
	}
}
