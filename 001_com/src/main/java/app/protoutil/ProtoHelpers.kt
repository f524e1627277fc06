/*
 * Static helpers, exposed to Java through @JvmStatic, that append values to a StringBuilder,
 * concatenate strings, sum varint sizes and fill collections. Several append-and-add helpers
 * mutate the caller's builder and then add its entire current contents to a list, so reusing one
 * builder adds growing strings. StringBuilder.append writes a null value as the text null.
 */
package app.protoutil

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.squareup.wire.ProtoReader
import com.squareup.wire.internal.sanitize
import kotlin.jvm.internal.Intrinsics
import okio.ByteString
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

/** Shared string-building, size and collection helpers. */
object ProtoHelpers {
    /**
     * The list gets a snapshot of the whole builder, not just the appended part.
     */
    @JvmStatic
    fun appendListAndAdd(builder: StringBuilder, value: List<*>?, list: ArrayList<in String>) {
        builder.append(value)
        list.add(builder.toString())
    }

    @JvmStatic
    fun appendBytesAndAdd(builder: StringBuilder, byteString: ByteString?, list: ArrayList<in String>) {
        builder.append(byteString)
        list.add(builder.toString())
    }

    /**
     * HashSet accepts null and ignores duplicates, so the set grows by zero to four elements.
     */
    @JvmStatic
    fun addFour(set: HashSet<in String?>, first: String?, second: String?, third: String?, fourth: String?) {
        set.add(first)
        set.add(second)
        set.add(third)
        set.add(fourth)
    }

    /**
     * The varint size of value is 1 to 5 bytes, with any negative Int taking 5. For value 300 and
     * sizes 1, 2, 3 the result is 2+1+2+3 = 8.
     */
    @JvmStatic
    fun codedSizeSumOfThree(value: Int, first: Int, second: Int, third: Int): Int =
        (CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third)

    /**
     * Product of three factors plus addend, e.g. 2*3*4+1 = 25.0.
     */
    @JvmStatic
    fun multiplyAdd(first: Double, second: Double, third: Double, addend: Double): Double =
        (first * second * third + addend)

    /**
     * Same varint sum as codedSizeSumOfThree with one fewer added size; for value 5 and sizes 4, 6
     * the result is 1+4+6 = 11.
     */
    @JvmStatic
    fun measurementSizeSumOfTwo(value: Int, first: Int, second: Int): Int =
        (CodedOutputStream.computeUInt32SizeNoTag(value) + first + second)

    /**
     * Computes exactly what codedSizeSumOfThree does.
     */
    @JvmStatic
    fun measurementSizeSumOfThree(value: Int, first: Int, second: Int, third: Int): Int =
        (CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third)

    /**
     * The list's hash is added before multiplying: hash 1, multiplier 37 and a list hashing to 5
     * gives (5+1)*37 = 222. Int overflow wraps silently.
     */
    @JvmStatic
    fun hashStep(hash: Int, multiplier: Int, list: List<*>): Int =
        ((list.hashCode() + hash) * multiplier)

    /**
     * Stores value under key, where HashMap allows a null key, and returns result unchanged,
     * ignoring any previous mapping.
     */
    @JvmStatic
    fun putAndReturn(value: Int, map: HashMap<in Int?, in Int>, key: Int?, result: Int): Int? {
        map.put(key, value)
        return result
    }

    @JvmStatic
    fun appendLongAndText(value: Long, text: String?, builder: StringBuilder): String = builder
        .append(value)
        .append(text)
        .toString()

    @JvmStatic
    fun concatUri(uri: Uri?, prefix: String): String = StringBuilder(prefix)
        .append(uri)
        .toString()

    @JvmStatic
    fun appendRecyclerViewInfo(view: RecyclerView, builder: StringBuilder): String = builder
        // RecyclerView's own exception label, built from its public getters.
        .append(" ").append(view).append(", adapter:").append(view.adapter)
        .append(", layout:").append(view.layoutManager).append(", context:").append(view.context)
        .toString()

    @JvmStatic
    fun concatClass(clazz: Class<*>?, prefix: String): String = StringBuilder(prefix)
        .append(clazz)
        .toString()

    @JvmStatic
    fun appendClassNameAndText(clazz: Class<*>, builder: StringBuilder, text: String?): String = builder
        .append(clazz.name)
        .append(text)
        .toString()

    @JvmStatic
    fun appendMessage(exception: Exception, builder: StringBuilder): String = builder
        .append(exception.message)
        .toString()

    @JvmStatic
    fun concatFragment(prefix: String, fragment: Fragment?, suffix: String?): String = StringBuilder(prefix)
        .append(fragment)
        .append(suffix)
        .toString()

    @JvmStatic
    fun concatFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String =
        StringBuilder(first)
            .append(second)
            .append(third)
            .append(fourth)
            .append(fifth)
            .toString()

    @JvmStatic
    fun concatBoolean(prefix: String, value: Boolean): String = StringBuilder(prefix)
        .append(value)
        .toString()

    @JvmStatic
    fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?): String = builder
        .append(first)
        .append(second)
        .append(third)
        .toString()

    /**
     * Throws through checkNotNullParameter, using name as the parameter name, when reader is null.
     * The reader is otherwise never read, and a new empty list is returned.
     */
    @JvmStatic
    fun <T> newListChecked(reader: ProtoReader?, name: String): ArrayList<T> {
        Intrinsics.checkNotNullParameter(reader, name)
        return ArrayList()
    }

    /**
     * Backed by a ConcurrentHashMap, so the set allows concurrent access but rejects null
     * elements.
     */
    @JvmStatic
    fun <T> newConcurrentSet(): MutableSet<T> = Collections.newSetFromMap(ConcurrentHashMap<T, Boolean>())

    /**
     * Same appends as appendClassNameAndText, but nothing is returned; the caller keeps using the
     * builder.
     */
    @JvmStatic
    fun appendClassName(clazz: Class<*>, builder: StringBuilder, text: String?) {
        builder.append(clazz.name)
        builder.append(text)
    }

    /**
     * Throws a ClassCastException with no message for any non-null value; null returns normally.
     */
    @JvmStatic
    fun failCastIfNotNull(value: Any?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    /**
     * Unlike the append-and-add helpers, builds a fresh string, so the list gets only prefix plus
     * value.
     */
    @JvmStatic
    fun addConcatLong(prefix: String, value: Long?, list: ArrayList<in String>) {
        list.add(StringBuilder(prefix).append(value).toString())
    }

    /**
     * Whatever Wire's sanitize returns is appended before the builder snapshot is added.
     */
    @JvmStatic
    fun appendSanitizedAndAdd(value: String, builder: StringBuilder, list: ArrayList<in String>) {
        builder.append(sanitize(value))
        list.add(builder.toString())
    }

    @JvmStatic
    fun addConcatBytes(prefix: String, byteString: ByteString?, list: ArrayList<in String>) {
        list.add(StringBuilder(prefix).append(byteString).toString())
    }

    /**
     * Appends number, text, number, text in that order, e.g. 3, " of ", 5, " done" gives "3 of 5
     * done".
     */
    @JvmStatic
    fun appendTwoPairs(builder: StringBuilder, first: Int, firstText: String?, second: Int, secondText: String?) {
        builder.append(first)
        builder.append(firstText)
        builder.append(second)
        builder.append(secondText)
    }

    /**
     * Same snapshot behavior as appendListAndAdd, for a nullable Boolean.
     */
    @JvmStatic
    fun appendBooleanAndAdd(builder: StringBuilder, value: Boolean?, list: ArrayList<in String>) {
        builder.append(value)
        list.add(builder.toString())
    }

    @JvmStatic
    fun appendIntAndAdd(builder: StringBuilder, value: Int?, list: ArrayList<in String>) {
        builder.append(value)
        list.add(builder.toString())
    }

    @JvmStatic
    fun appendLongAndAdd(builder: StringBuilder, value: Long?, list: ArrayList<in String>) {
        builder.append(value)
        list.add(builder.toString())
    }
}
