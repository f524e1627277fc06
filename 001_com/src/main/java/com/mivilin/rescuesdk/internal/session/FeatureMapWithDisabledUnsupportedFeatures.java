package com.mivilin.rescuesdk.internal.session;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the binding of the builtin features of the SDK, where the unsupported features have been disabled.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureMapWithDisabledUnsupportedFeatures {
}
