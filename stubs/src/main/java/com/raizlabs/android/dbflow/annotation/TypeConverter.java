// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface TypeConverter {
    Class<?>[] allowedSubtypes() default {};
}
