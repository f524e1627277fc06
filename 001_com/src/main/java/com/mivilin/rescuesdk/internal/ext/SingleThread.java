package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Guice binding annotation for an executor that runs its tasks one after another on one thread.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleThread {}
