package com.minonia.mobilecomponents.android.clientsync.matcher

import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Matchers hold one Selection; combining always builds a new StringMatcher and never alters the
 * receiver or the inputs.
 */
class StringMatcher() : Matcher() {
    companion object {
        /**
         * Type extension list.
         */
        val extensions: CopyOnWriteArrayList<String> = CopyOnWriteArrayList(
            listOf(
                "doc",
                "docx",
                "pdf",
                "ppt",
                "pptx",
                "xls",
                "xlsx"
            )
        )

        // Media type flags that byMediaTypes accepts
        val mediaTypeFlags =
            arrayOf(
                16L,
                64L,
                32L,
                96L,
                4L
            )

        val typeSelectionsByFlag: Map<Long, Selection> = mapOf(
            32L to SingleSelection(
                key = "mediaType",
                value = "1",
                comparator = "=",
                inverseComparator = "!="
            ),
            64L to SingleSelection(
                key = "mediaType",
                value = "3",
                comparator = "=",
                inverseComparator = "!="
            ),
            16L to SingleSelection(
                key = "mediaType",
                value = "2",
                comparator = "=",
                inverseComparator = "!="
            ),
            4L to SingleSelection(
                key = "extension",
                value = extensions,
                comparator = StringComparator.IN.displayName(),
                inverseComparator = StringComparator.NOT_IN.displayName()
            )
        )
    }

    /**
     * Starts unrestricted; combineWith and byMediaTypes treat EmptySelection as adding nothing.
     */
    init {
        selection = EmptySelection
    }

    /**
     * The Int is ignored and setFilter runs twice with the same values, so the result equals the
     * two-argument form.
     */
    constructor(field: Field, matcher: String, i: Int) : this(field, matcher) {
        setFilter(field, matcher)
    }

    constructor(field: Field, matcher: String) : this() {
        setFilter(field, matcher)
    }

    /** Items whose field compares to [matcher] by [comparator]. */
    constructor(field: Field, matcher: String, comparator: StringComparator) : this() {
        val value = when (comparator) {
            StringComparator.STARTS_WITH -> "$matcher%"
            StringComparator.ENDS_WITH -> "%$matcher"
            StringComparator.CONTAINS -> "%$matcher%"
            else -> matcher
        }
        selection = SingleSelection(field.name, value, comparator.displayName(), comparator.inverse().displayName())
    }

    /** A matcher for the items that all [matchers] select (their AND). */
    fun matchAll(matchers: List<Matcher>): StringMatcher = StringMatcher().also { combined ->
        val selections = matchers.mapNotNull { it.selection }.filter { it != EmptySelection }
        combined.selection = if (selections.isEmpty()) EmptySelection else CompoundSelection(selections, Operator.AND)
    }

    /**
     * Combines matchers into one matcher.
     *
     * @param matchers Matchers.
     *
     * @return  [Matcher]
     */
    fun combineWith(matchers: ArrayList<Matcher>): StringMatcher {
        val newMatchers: ArrayList<Matcher> = ArrayList()
        for (m in matchers) {
            if (m != StringMatcher()) {
                newMatchers.add(m)
            }
        }
        // With nothing left to merge, the same instance is returned, not a copy.
        if (newMatchers.isEmpty()) {
            return this
        }
        val combinedMatcher = StringMatcher()
        var combinedSelection = selection
        val selections = newMatchers.filter { m -> m.selection != EmptySelection }.map { m -> m.selection }
        if (!selections.isEmpty()) {
            // OR of the others' selections, with this one's appended last when present; A combined
            // with [B, C] gives OR(B, C, A).
            combinedSelection = CompoundSelection(
                if (selection != EmptySelection) selections.plus(selection) else selections,
                Operator.OR
            )
        }
        combinedMatcher.selection = combinedSelection
        return combinedMatcher
    }

    /**
     * Restricts the matcher to items whose field equals the specified string.
     *
     * @param field Field to compare.
     * @param matchString String to match.
     */
    fun setFilter(field: Field, matchString: String) {
        // Replaces any earlier selection instead of narrowing it.
        selection = SingleSelection(field.name, matchString, "=", "!=")
    }

    /**
     * Same filtering as combineWith, but the merge itself is left to combine.
     */
    /** Gives [combinedMatcher] the OR of the matchers' selections and this one's. */
    private fun combine(combinedMatcher: StringMatcher, matchers: List<Matcher>) {
        combinedMatcher.selection = combineWith(ArrayList(matchers)).selection
    }

    /** The matcher with the inverse of this one's selection. */
    override fun copy(): Matcher = StringMatcher().also { it.selection = selection?.copy() }

    fun combineMatchers(matchers: List<Matcher>): Matcher {
        val newMatchers: ArrayList<Matcher> = ArrayList()
        for (m in matchers) {
            if (m != StringMatcher()) {
                newMatchers.add(m)
            }
        }
        if (newMatchers.isEmpty()) {
            return this
        }
        val combinedMatcher = StringMatcher()
        combine(combinedMatcher, newMatchers)
        return combinedMatcher
    }

    /**
     * Returns a matcher that additionally restricts items to the given media type flags.
     */
    fun byMediaTypes(types: Set<Long>): StringMatcher {
        // Result follows mediaTypeFlags order, not the caller's set, and flags outside that list
        // are dropped; {4, 32} gives [32, 4]. 96 has no entry of its own and stands for photos and
        // videos (32 and 64).
        val dataTypes = mediaTypeFlags intersect types
        val dataTypesSelection = dataTypes.flatMap { type ->
            if (type == 96L) listOfNotNull(typeSelectionsByFlag[32L], typeSelectionsByFlag[64L])
            else listOfNotNull(typeSelectionsByFlag[type])
        }
        if (dataTypesSelection.isNotEmpty()) {
            var typesSelection: Selection = CompoundSelection(dataTypesSelection, Operator.OR)
            val current = selection
            if (current != EmptySelection) {
                // Types are ORed, then ANDed with the current filter; flags {16, 32} on name=x
                // give AND(OR(mediaType=2, mediaType=1), name=x).
                typesSelection = CompoundSelection(listOf(typesSelection, current), Operator.AND)
            }
            val typesMatcher = StringMatcher()
            typesMatcher.selection = typesSelection
            return typesMatcher
        }
        return this
    }
}
