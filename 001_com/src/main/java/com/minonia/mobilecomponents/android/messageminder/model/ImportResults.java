/*
 * Gson wrapper for the importResults array; the getter never returns null, creating and keeping an
 * empty raw-typed list when the key was absent.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Json messages import result object
 *
 */
public class ImportResults {
    @SerializedName("importResults")
    private List<ImportResult> importResults;

    public final List getImportResults() {
        if (this.importResults == null) {
            this.importResults = new ArrayList();
        }

        return this.importResults;
    }
}
