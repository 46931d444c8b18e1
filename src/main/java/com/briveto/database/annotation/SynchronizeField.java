package com.briveto.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 是否可同步字段
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SynchronizeField {

    /**
     * 同步名称
     */
    String syncName() default "";

    /**
     * 是否需要上传
     */
    boolean upload() default true;

    /**
     * 是否是字符串类型
     */
    boolean stringType() default true;

}
