/*
 * Memberless annotation kept only in source and discarded at compile time.
 */
package com.minonia.android.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Analytics$Dimensions {
}
