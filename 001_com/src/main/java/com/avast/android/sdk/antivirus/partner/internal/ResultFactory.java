package com.avast.android.sdk.antivirus.partner.internal;

public abstract class ResultFactory {
    /**
     * Both category and its source are dereferenced, so neither may be null.
     */
    public static Detection fromCategory(ThreatCategory category) {
        Detection result = new Detection();
        result.category = category;
        result.target = category.source;
        // High 32 bits come from the source, the low part from the category.
        result.id = ((long) result.target.id << 32) + category.idLow;
        return result;
    }

    public static Detection fromError(ErrorCode error) {
        // Only the error is assigned here; category, target and id are left unset.
        Detection result = new Detection();
        result.error = error;
        return result;
    }
}
