package com.mivilin.rescuesdk.internal.session;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Binding attribute class for additional subscribers.
 * These will register with the event bus on connection and unregister on disconnect.
 */
@BindingAnnotation @Retention(RetentionPolicy.RUNTIME)
public @interface AdditionalConnectedSubscribers {
}
