/*
 * Annotation type with no members, kept only in source code.
 */
package com.avast.android.utils.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FontProvider$CustomFontType { }
