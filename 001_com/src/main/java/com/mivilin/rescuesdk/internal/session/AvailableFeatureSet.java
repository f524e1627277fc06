package com.mivilin.rescuesdk.internal.session;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Binding annotation used to distinguish the set of available features.
 */
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface AvailableFeatureSet {
}
