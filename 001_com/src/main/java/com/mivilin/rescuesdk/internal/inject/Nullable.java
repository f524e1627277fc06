/*
 * A marker annotation with no members, kept at runtime so that reflection can read it.
 */
package com.mivilin.rescuesdk.internal.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Nullable {
}
