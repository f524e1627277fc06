package com.minonia.android.network.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker for network request property keys.
 *
 * @see NetworkErrorCode
 * @see HttpCodes
 * @see RequestMethod
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NetworkRequestProperties {}
