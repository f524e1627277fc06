package com.mivilin.rescuesdk.internal.session;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Binding attribute class for distinguishing the API main bus.
 */
@BindingAnnotation @Retention(RetentionPolicy.RUNTIME)
public @interface ApiBus {
}
