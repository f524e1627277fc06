package com.mivilin.rescuesdk.internal.comm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Allows an entity to be marked as required
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Required {
}
