// Stand-in for the Salesforce chat SDK, which no registry serves: makes in-memory cursors.
package com.salesforce.android.service.common.utilities.internal.android;

import android.database.MatrixCursor;

public class CursorFactory {
    public MatrixCursor a(String[] columns) {
        return new MatrixCursor(columns);
    }
}
