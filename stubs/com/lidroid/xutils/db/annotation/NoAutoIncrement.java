// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): an int/long id the caller assigns.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.*;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NoAutoIncrement {
}
