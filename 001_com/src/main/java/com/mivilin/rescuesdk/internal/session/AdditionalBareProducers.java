package com.mivilin.rescuesdk.internal.session;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Binding attribute class for additional producers.
 * These will register as producers on bare.
 */
@BindingAnnotation @Retention(RetentionPolicy.RUNTIME)
public @interface AdditionalBareProducers {
}
