package com.minonia.mobilecomponents.android.clientsync.supportingclasses

/**
 * A sorting description for a field in an request.
 *
 * @param field the field to sort on
 * @param isAscending the direction of the sort
 * @param ignoreCase if the sort will needs to ignore the case. Default false.
 * @param priority the priority in the sort, lower numbers coming first. Default 0.
 */
public data class Sorter(
    val field: Field,
    val isAscending: Boolean,
    val ignoreCase: Boolean = false,
    val priority: Int = 0,
) {
    /**
     * As a data class, identical sorters collapse to one entry in a request's sorter set.
     */
    public companion object {

        public val FETCH_SORTER_DEFAULT: Sorter = Sorter(Field.TIMELINE_DATE, false)

        public val UPDATE_SORTER_DEFAULT: Sorter =
            Sorter(Field.VERSION_CREATED, false, ignoreCase = true)

        /**
         * Same column as FETCH_SORTER_DEFAULT, since TIMELINE_DATE_ALT shares its name, but
         * compared with COLLATE NOCASE.
         */
        public val DELETE_SORTER_DEFAULT: Sorter =
            Sorter(Field.TIMELINE_DATE_ALT, false, ignoreCase = true)

        public val RECENT_FILES_SORTER_DEFAULT: Sorter =
            Sorter(Field.NAME, true, ignoreCase = true)

        public val LARGE_FILES_SORTER_DEFAULT: Sorter = Sorter(Field.SIZE, false)
    }
}
