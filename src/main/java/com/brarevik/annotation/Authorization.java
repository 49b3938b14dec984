package com.brarevik.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**  
 * @Description: 用于标记不需要权限验证的控制器方法
 * 
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.METHOD })
public @interface Authorization {

	/**
	 * 不进行权限验证的操作，即在用户按钮管理表存在的权限码
	 * @return 权限码
	 */
	public String[] value() default {};
	
	/**
	 * 不进行权限验证的操作，即用户按钮管理表不存在的权限码
	 * @return 权限码
	 */
	public String name() default "";

}
