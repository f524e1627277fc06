// Stand-in for the Salesforce chat SDK, which no registry serves: makes content values.
package com.salesforce.android.service.common.utilities.internal.android;

import android.content.ContentValues;

public class ContentFactory {
    public ContentValues a() {
        return new ContentValues();
    }
}
