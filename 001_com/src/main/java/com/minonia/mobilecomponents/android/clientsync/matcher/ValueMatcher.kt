/*
 * Builds a selection that compares one field with a number, which is turned into a string. The
 * selection carries the given comparator and that comparator's inverse.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field

class ValueMatcher() : Matcher() {
    init {
        selection = EmptySelection
    }

    /**
     * Each setComparison call replaces the whole selection, so the given comparator is the one
     * kept. For example, 5 with GT gives a selection whose value is "5" and whose comparator is
     * GT's display name.
     */
    constructor(field: Field, matcher: Long, comparator: Comparator): this() {
        setComparison(field, matcher.toString(), Comparator.EQ)
        setComparison(field, matcher.toString(), comparator)
    }

    fun setComparison(field: Field, matcher: String, comparator: Comparator) {
        selection = SingleSelection(
            key = field.name,
            value = matcher,
            comparator = comparator.displayName(),
            inverseComparator = comparator.inverse().displayName()
        )
    }

    /** The matcher with the inverse of this one's selection. */
    override fun copy(): Matcher = ValueMatcher().also { it.selection = selection?.copy() }

    companion object
}
