/*
 * Wraps a single ContentValues instance, created once in the constructor and exposed as a public
 * final field.
 */
package com.minonia.mobilecomponents.android.clientsync.util;

import android.content.ContentValues;

/**
 * Content values builder.
 */
public class ContentValuesBuilder {

    public final ContentValues contentValues;

    public ContentValuesBuilder() {
        contentValues = new ContentValues();
    }
}
