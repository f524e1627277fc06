package com.mivilin.rescuesdk.internal.session;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the {@link FeatureMap} binding. This feature map is a map that contains the
 * features of the client that are supported
 * and therefore are whitelisted.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureMap {
}
