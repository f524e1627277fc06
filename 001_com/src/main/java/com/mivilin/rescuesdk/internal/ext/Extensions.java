package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Guice binding annotation for the map of the session's extensions, keyed by their API class.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface Extensions {}
