// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): names the table of an entity class.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.*;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name() default "";
}
