/*
 * Guice binding annotation that separates UiThread-qualified bindings from unqualified bindings of
 * the same type; runtime retention lets the injector read it.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface UiThread {}
