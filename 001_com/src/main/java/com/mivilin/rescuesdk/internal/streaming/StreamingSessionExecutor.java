/*
 * Guice binding annotation with runtime retention, so the injector can read it when matching a
 * binding.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@BindingAnnotation
@Retention( RetentionPolicy.RUNTIME )
public @interface StreamingSessionExecutor
{
}
