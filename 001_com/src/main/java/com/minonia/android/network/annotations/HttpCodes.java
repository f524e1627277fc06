package com.minonia.android.network.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for HTTP status codes.
 *
 * @see NetworkErrorCode
 * @see RequestMethod
 * @see NetworkRequestProperties
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HttpCodes {}
