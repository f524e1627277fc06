/*
 * Declares a single validity check, and the check does not use T.
 */
package com.garvimex.base.util;

public interface Condition2<T> {
    public boolean isValid();
}
