package com.bridato.syncdrive.android.network.model.messageminder;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for the importResults array. The getter replaces a missing array with an empty list, so
 * callers can loop without a null check.
 */
public class ImportResults {

    @SerializedName("importResults")
    public List<ImportResult> importResults;

    public List<ImportResult> getImportResults() {
        if (importResults == null) {
            importResults = new ArrayList<ImportResult>();
        }
        return importResults;
    }
}
