/*
 * Holds a fetch's columns, row matchers, sorters, paging and optional groups, and renders the
 * sorters plus the limit as an SQL ordering string.
 */
package com.minonia.mobilecomponents.android.clientsync.supportingclasses

import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher

public class FetchRequest(
    public val projection: List<Field>,
    public val selection: Matcher,
    public val sorters: Set<Sorter>,
    public val limit: Limit,
    public val extra: Matcher = Matcher.defaultMatcher,
) {

    public var groups: List<@Group String>? = null

    /** Create the order by clause */
    public fun sortBy(): String {
        // Lower priority goes first, and ties keep the set's order. For example, Sorter(NAME,
        // true, ignoreCase = true) renders "name COLLATE NOCASE ASC".
        var sort = sorters.sortedBy { it.priority }.joinToString(", ") {
            var sort = it.field.name
            if (it.ignoreCase) sort += " COLLATE NOCASE"
            "$sort ${if (it.isAscending) "ASC" else "DESC"}"
        }
        if (limit != Limit.NONE) {
            // Limit(20, 40) appends " LIMIT 40,20", while a zero offset gives " LIMIT 20".
            sort += " LIMIT ${if (limit.offSet > 0) "${limit.offSet}," else ""}${limit.limit}"
        }
        return sort
    }
}
