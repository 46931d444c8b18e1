// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): maps a field to a column.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.*;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String column() default "";

    String defaultValue() default "";
}
