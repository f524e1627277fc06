package com.mivilin.rescuesdk.internal.streaming.media;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This annotation is used for marking the Executor instance used for accessing the
 * MediaClientLib classes and invoking methods only.
 * Custom annotations need to be annotated {@link BindingAnnotation}.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface MediaExecutor {
}
