package com.avast.android.sdk.billing.interfaces.store.model;

import android.util.SparseArray;

import java.util.EnumSet;

public enum ActionStatus {
    SUCCESS(0),
    /** Denotes user cancelled the action */
    USER_CANCELLED(1),
    /** Used when store service is not available */
    SERVICE_NOT_AVAILABLE(2),
    /** Used when queried SKU is not available */
    ITEM_NOT_AVAILABLE(3),
    /** Used when action cannot be performed because the item is already owned by the user */
    ITEM_ALREADY_OWNED(4),
    ITEM_NOT_OWNED(5),
    /** Used when billing can not be used due to a store error */
    BILLING_NOT_AVAILABLE(6),
    ACCOUNT_NOT_AUTHORIZED(7),
    /** There is already an asynchronous purchase flow started. */
    ASYNC_IN_PROGRESS(8),
    /** Some problem occurred while initializing the object. */
    INIT_ERROR(9),
    KNOWN_ERROR(11),
    /** Unknown Error */
    UNKNOWN_ERROR(12),
    TIMEOUT(13),
    FEATURE_NOT_SUPPORTED(14),
    SERVICE_DISCONNECTED(15),
    DEVELOPER_ERROR(16)
    ;

    /**
     * Lookup from numeric code to status, built once when the enum class loads; a code with no
     * status, such as 10, has no entry.
     */
    public static final SparseArray<ActionStatus> byCode = new SparseArray<>();
    static {
        for (ActionStatus status : EnumSet.allOf(ActionStatus.class)) {
            // Codes must stay unique, or a repeated code replaces the earlier status in this map.
            byCode.put(status.code, status);
        }
    }

    public final int code;

    ActionStatus(int code) {
        this.code = code;
    }
}
