/*
 * Chains put calls onto one ContentValues; build returns that same instance rather than a copy, so
 * later puts through the builder also change values already handed out.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.ContentValues;

public class ContentValuesBuilder {
    public ContentValues values;
    
    public ContentValuesBuilder () {
        values = new ContentValues();
    }
    
    public ContentValuesBuilder put (String key, Integer value) {
        values.put(key, value);
        return this;
    }

    public ContentValuesBuilder put (String key, String value) {
        values.put(key, value);
        return this;
    }
    
    public ContentValues build () {
        return values;
    }
}
