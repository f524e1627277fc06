/*
 * Adapts a function target to Comparator. Kinds 0 and 1 call it directly, while other kinds treat
 * it as selectors compared in order, and the first nonzero result wins.
 */
package app.compose.listeners

import kotlin.comparisons.compareValues

class ComparatorAdapter(
    val target: Any,
    val kind: Int,
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> (target as (Any?, Any?) -> Int).invoke(a, b)
        1 -> (target as (Any?, Any?) -> Int).invoke(a, b)
        else -> run {
            var result = 0
            for (selector in target as Array<(Any?) -> Comparable<*>?>) {
                result = compareValues(selector(a), selector(b))
                if (result != 0) break
            }
            result
        }
    }
}
