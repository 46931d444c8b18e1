// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): an entity-typed field stored as the
// referenced entity's `foreign` column value in `column`, loaded back on queries.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.*;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Foreign {
    String column() default "";

    String foreign();
}
