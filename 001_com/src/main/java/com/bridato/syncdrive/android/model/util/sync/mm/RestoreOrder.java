/*
 * Restore order choices, each holding the sort direction string "desc" or "asc".
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

public enum RestoreOrder {

    NEWEST_FIRST("desc"),

    OLDEST_FIRST("asc");

    /**
     * Public and not final, so the string can be reassigned at run time.
     */
    public String value;

    RestoreOrder(String value) {
        this.value = value;
    }

}
