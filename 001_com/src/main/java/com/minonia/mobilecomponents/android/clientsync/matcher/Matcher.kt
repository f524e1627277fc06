/*
 * Builds SQL condition text from a tree of Selection objects held by a Matcher. Leaf selections
 * render a key with an operator and either quoted values or a null test, and CompoundSelection
 * joins its children with AND or OR inside parentheses. Each Selection's copy() returns a negated
 * clone, not an identical one: comparators swap with their stored inverse, null tests flip, and
 * AND and OR swap, following De Morgan's law. Matchers compare and hash by their rendered SQL
 * text.
 */
package com.minonia.mobilecomponents.android.clientsync.matcher

abstract class Matcher {

    interface Selection {
        fun toSql(): String

        fun copy(): Selection

        companion object
    }

    enum class Operator {
        AND,
        OR,
        IS_NULL,
        IS_NOT_NULL;

        fun displayName() = name.replace("_", " ")
    }

    object EmptySelection : Selection {
        override fun toSql() = ""
        /**
         * There is nothing to negate here, so the same object is returned.
         */
        override fun copy() = EmptySelection
    }

    class NullSelection(
        private val key: String,
        private val operator: String,
    ) : Selection {
        constructor(key: String) : this(key, Operator.IS_NULL.displayName())

        override fun toSql(): String {
            return "$key $operator"
        }

        override fun copy(): Selection {
            // Flips the test: IS NOT NULL becomes IS NULL, and any other operator text, including
            // IS NULL, becomes IS NOT NULL.
            return NullSelection(
                key,
                if (operator == Operator.IS_NOT_NULL.displayName()) Operator.IS_NULL.displayName()
                else Operator.IS_NOT_NULL.displayName()
            )
        }
    }

    class SingleSelection constructor(
        private val key: String,
        value: List<String>,
        comparator: String,
        inverseComparator: String
    ) : Selection {
        private val values: List<String> = value
        private val operatorName: String = comparator
        private var invertOperatorName: String = inverseComparator

        constructor(
            key: String,
            value: String,
            comparator: String,
            inverseComparator: String
        ) : this(key, listOf(value), comparator, inverseComparator)

        override fun toSql(): String {
            // Doubles single quotes in each value, then wraps each value in quotes and comma-joins
            // them inside parentheses; key name, operator IN and values O'Brien and x give name IN
            // ('O''Brien','x').
            return "$key $operatorName ${values.map { it.replace("'", "''") }.joinToString(
                separator = ",",
                prefix = "(",
                postfix = ")"
            ) {
                "'$it'"
            }}"
        }

        override fun copy(): Selection {
            // Swaps the operator and its inverse, so copying twice restores the original operator.
            return SingleSelection(key, values, invertOperatorName, operatorName)
        }
    }

    class CompoundSelection(
        val selections: List<Selection?>,
        private val operator: Operator,
    ) : Selection {
        override fun toSql(): String {
            // A single child renders bare, without parentheses; null children render as empty
            // text.
            return if (selections.size == 1) {
                selections[0]?.toSql() ?: ""
            } else {
                "${selections.joinToString(
                    separator = " ${operator.displayName()} ",
                    prefix = "(",
                    postfix = ")",
                    transform = { it?.toSql() ?: "" }
                )}"
            }
        }

        override fun copy(): Selection {
            return CompoundSelection(
                selections.map { it?.copy() },
                when (operator) {
                    Operator.AND -> Operator.OR
                    Operator.OR -> Operator.AND
                    else -> operator
                }
            )
        }
    }

    open var selection: Selection? = null

    fun selectionText(): String = selection?.toSql() ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so different Matcher subclasses never compare
        // equal, even when their text matches.
        if (other?.javaClass != javaClass) return false

        other as Matcher

        return (selection?.toSql() == other.selection?.toSql())
    }

    override fun hashCode(): Int {
        return selection?.toSql()?.hashCode() ?: 0
    }

    abstract fun copy(): Matcher

    companion object {

        @JvmField
        val defaultMatcher = StringMatcher().apply {
            selection = EmptySelection
        }
    }
}
