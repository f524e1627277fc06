/*
 * Runtime annotation that names the line for a data class or field. Because of @Inherited, a class
 * label also appears on its subclasses when checked through reflection.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface Line {

    String value();

}
