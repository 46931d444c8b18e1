// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): a field that is not stored.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.*;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Transient {
}
