package com.briveto.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 是否可同步表
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SynchronizeTable {

    /**
     * 是否可以同步
     */
    boolean synchronizable() default true;

    /**
     * 同步名称
     */
    String syncName() default "";

    /**
     * 删除标志字段
     */
    String deleteFlagName();

    /**
     * id名
     */
    String idName();

}
