/*
 * Lists string comparison operators along with the SQL operator text each one prints as.
 * STARTS_WITH, ENDS_WITH and CONTAINS all print as LIKE, and inverse() maps each of them to
 * NOT_LIKE.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

enum class StringComparator {
    STARTS_WITH {
        override fun displayName() = LIKE.displayName()
    },
    ENDS_WITH {
        override fun displayName() = LIKE.displayName()
    },
    CONTAINS {
        override fun displayName() = LIKE.displayName()
    },
    LIKE,
    NOT_LIKE,
    EQUALS {
        override fun displayName() = "="
    },
    NOT_EQUALS {
        override fun displayName() = "!="
    },
    IN,
    NOT_IN,
    IS_NULL,
    IS_NOT_NULL;

    open fun displayName() = name.replace("_", " ")

    /** The comparator that selects what this one leaves out. */
    fun inverse(): StringComparator = when (this) {
        // These inversions are one-way: NOT_LIKE inverts back to LIKE, not to the original
        // constant.
        STARTS_WITH, ENDS_WITH, CONTAINS, LIKE -> NOT_LIKE
        NOT_LIKE -> LIKE
        EQUALS -> NOT_EQUALS
        NOT_EQUALS -> EQUALS
        IN -> NOT_IN
        NOT_IN -> IN
        IS_NULL -> IS_NOT_NULL
        IS_NOT_NULL -> IS_NULL
    }
}
