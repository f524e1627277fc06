package com.minonia.android.network.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for request methods.
 *
 * @see HttpCodes
 * @see NetworkErrorCode
 * @see NetworkRequestProperties
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RequestMethod {}
