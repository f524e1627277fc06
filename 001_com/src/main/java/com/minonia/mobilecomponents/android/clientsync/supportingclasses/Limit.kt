package com.minonia.mobilecomponents.android.clientsync.supportingclasses

public data class Limit(
    /** The number of rows to return */
    public val limit: Int,
    /** The position of the first row to return */
    public val offSet: Int,
) {
    /**
     * NONE is matched by equality, so any Limit(-1, 0) also omits the LIMIT clause.
     */
    public companion object {

        /** To be used to specify no limit. */
        public val NONE: Limit = Limit(limit = -1, offSet = 0)
    }
}
