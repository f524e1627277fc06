/*
 * Maps single-bit data type codes to type name strings, one code at a time or as a list.
 */
package com.minonia.android.cloud.sdk.dataclasses

class Utils {
    companion object {
        /**
         * Code 0 gives "PHOTO_VIDEO". Any code without a case, such as 3, gives "invalid type", so
         * this never returns null.
         */
        fun typeName(dataType: Long): String? {
            return when (dataType) {
                1L -> { "CALL_LOG" }
                2L -> { "CONTACT" }
                4L -> { "DOCUMENT" }
                8L -> { "MESSAGE" }
                16L -> { "MUSIC" }
                32L -> { "PHOTO" }
                64L -> { "VIDEO" }
                0L -> { "PHOTO_VIDEO" }
                else -> { "invalid type" }
            }
        }

        /**
         * Each Number is converted with toLong first, so 32 and 32.0 both give "PHOTO". The output
         * keeps the input order.
         */
        fun toTypeNames(types: ArrayList<Number>): ArrayList<String?>
        {
            val result = ArrayList<String?>()

            for (type in types)
            {
                result.add(typeName(type.toLong()))
            }

            return result
        }

        /** The type names in the list's order, e.g. [1, 32] gives "[CALL_LOG, PHOTO]". */
        fun dataClassesToString(dataClasses: List<Long>): String =
            dataClasses.map { typeName(it) }.toString()
    }
}
