/*
 * Marker annotation kept only in source and dropped at compilation.
 */
package com.minonia.android.hybridhux;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HuxState {}
