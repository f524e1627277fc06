/*
 * Runtime-retained Guice binding annotation that qualifies the injected "disabled" string
 * constant.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface DisabledValue {
}
