/*
 * Defines six comparison operators, each with the operator text it prints as and its complement;
 * the inverse() pairs form three two-way swaps, for example GREATER_THAN and LESS_THAN_OR_EQUAL
 * invert each other.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

enum class Comparator {
    EQ {
        override fun inverse() = NOT_EQ
        override fun displayName() = "="
    },
    NOT_EQ {
        override fun inverse() = EQ
        override fun displayName() = "!="
    },
    GREATER_THAN {
        override fun inverse() = LESS_THAN_OR_EQUAL
        override fun displayName() = ">"
    },
    GREATER_THAN_OR_EQUAL {
        override fun inverse() = LESS_THAN
        override fun displayName() = ">="
    },
    LESS_THAN_OR_EQUAL {
        override fun inverse() = GREATER_THAN
        override fun displayName() = "<="
    },
    LESS_THAN {
        override fun inverse() = GREATER_THAN_OR_EQUAL
        override fun displayName() = "<"
    };

    /**
     * Fallback only; every constant shown overrides it, so no entry here prints its underscored
     * name.
     */
    open fun displayName() = name.replace("_", " ")

    abstract fun inverse(): Comparator
}
