package com.minonia.android.network.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a request body or response as XML. Runtime retention is needed so the converter
 * factory's instanceof check can see it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Xml {
}
