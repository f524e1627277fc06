package com.minonia.android.network.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for network error codes.
 *
 * @see HttpCodes
 * @see RequestMethod
 * @see NetworkRequestProperties
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NetworkErrorCode {}
