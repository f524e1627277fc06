/*
 * Injectable, unscoped class with only an empty constructor, so each injection can receive its own
 * instance.
 */
package com.minonia.mockable.android.database;

import javax.inject.Inject;

public class MatrixCursorFactory {
    @Inject
    public MatrixCursorFactory() {
    }
}
