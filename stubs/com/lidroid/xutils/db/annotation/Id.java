// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): marks the primary-key field.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.*;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
    String column() default "";
}
