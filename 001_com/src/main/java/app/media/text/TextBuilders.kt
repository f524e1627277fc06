/*
 * Stateless @JvmStatic helpers that either build a string or builder from their arguments, fill a
 * map passed in, or do small Int arithmetic. The file-level suppression lets this code call
 * library declarations that are not public, such as composeRuntimeError. Nothing is shared between
 * calls: each helper works only on what it is given. Builders passed in are mutated in place and
 * keep their earlier content. Parameter order does not always match append or put order, so check
 * each signature before calling.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.media.text

import androidx.compose.runtime.composeRuntimeError
import androidx.compose.ui.text.TextStyle
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

// Shared string-building, map-filling and small arithmetic helpers.
object TextBuilders {

    /**
     * Appends with no separators and returns nothing; the caller reads the builder afterwards.
     */
    @JvmStatic
    fun appendFour(sb: StringBuilder, first: String, second: String, third: String, fourth: String) {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        sb.append(fourth)
    }

    /**
     * Here the second value comes before its key in the signature, and a null first value is
     * stored as a null entry; if both keys are equal, the second put overwrites the first.
     */
    @JvmStatic
    fun putIntegerAndInt(map: HashMap<String, Any?>, firstKey: String, firstValue: Int?, secondValue: Int, secondKey: String) {
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

    /**
     * Each call returns a new, empty builder.
     */
    @JvmStatic
    fun checkedBuilder(value: String, name: String): StringBuilder {
        val sb = StringBuilder()
        return sb
    }

    /**
     * This never returns normally: composeRuntimeError throws with the message.
     */
    @JvmStatic
    fun appendAndFail(sb: StringBuilder, number: Int, first: String, second: String, third: String) {
        // The number goes first and the strings follow it directly: 3, "a", "b", "c" gives "3abc"
        // as the error message.
        sb.append(number)
        sb.append(first)
        sb.append(second)
        sb.append(third)
        composeRuntimeError(sb.toString())
    }

    /**
     * Example: value 7, offset 2, stride 4 and base 1 give (7 − 2) × 4 + 1 = 21; there is no
     * overflow check, so large values wrap.
     */
    @JvmStatic
    fun linearIndex(value: Int, offset: Int, stride: Int, base: Int): Int = (value - offset) * stride + base

    /**
     * Adding the seed before multiplying lets calls chain like a running hash; Int overflow wraps
     * silently.
     */
    @JvmStatic
    fun hashStyle(seed: Int, multiplier: Int, style: TextStyle): Int = (style.hashCode() + seed) * multiplier

    @JvmStatic
    fun hashList(seed: Int, multiplier: Int, list: List<Any?>): Int = (list.hashCode() + seed) * multiplier

    @JvmStatic
    fun readIntInOrder(buf: ByteBuffer, order: ByteOrder): Int {
        // The new byte order stays set on the buffer after this returns.
        buf.order(order)
        // This is an absolute read, so the position does not advance, and it throws if fewer than
        // four bytes remain.
        return buf.getInt(buf.position())
    }

    @JvmStatic
    fun castFailure(iterator: Iterator<Any?>): ClassCastException {
        // This consumes one element; an exhausted iterator throws NoSuchElementException and a
        // null element throws NullPointerException. The exception is returned, not thrown.
        iterator.next()!!
        return ClassCastException()
    }

    @JvmStatic
    fun fromEnd(k: Int, list: List<Any?>): Any? = list.get(list.size - k)

    @JvmStatic
    fun trimSubstring(k: Int, begin: Int, text: String): String = text.substring(begin, text.length - k)

    @JvmStatic
    fun concatIntPair(first: Int, second: Int, prefix: String, separator: String): String =
        StringBuilder(prefix).append(first).append(separator).append(second).toString()

    @JvmStatic
    fun concatIntAndTail(number: Int, prefix: String, suffix: String): String =
        StringBuilder(prefix).append(number).append(suffix).toString()

    @JvmStatic
    fun appendHex(value: Int, sb: StringBuilder, suffix: String): String {
        // The output is lowercase with no padding, and negative numbers appear as two's
        // complement: 255 gives "ff" and -1 gives "ffffffff".
        sb.append(Integer.toHexString(value))
        sb.append(suffix)
        // The result is the builder's whole content, including anything it held before.
        return sb.toString()
    }

    @JvmStatic
    fun concatLong(n: Long, prefix: String): String = StringBuilder(prefix).append(n).toString()

    @JvmStatic
    fun concatFile(file: File, prefix: String): String = StringBuilder(prefix).append(file).toString()

    @JvmStatic
    fun concatMixed(prefix: String, first: Int, separator: String, second: Int, suffix: String): String =
        StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString()

    @JvmStatic
    fun concatStrings(first: String, second: String): String = first + second

    @JvmStatic
    fun concatFour(prefix: String, first: String, second: String, third: String): String =
        StringBuilder(prefix).append(first).append(second).append(third).toString()

    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, number: Int, suffix: String): String {
        sb.append(number)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendStringAndChar(sb: StringBuilder, text: String, c: Char): String {
        sb.append(text)
        sb.append(c)
        return sb.toString()
    }

    @JvmStatic
    fun appendFourToString(sb: StringBuilder, first: String, second: String, third: String, fourth: String): String {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        sb.append(fourth)
        return sb.toString()
    }

    @JvmStatic
    fun newBuilderMixed(prefix: String, first: Int, separator: String, second: Int, suffix: String): StringBuilder =
        StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)

    @JvmStatic
    fun newBuilderLong(prefix: String, n: Long, suffix: String): StringBuilder =
        StringBuilder(prefix).append(n).append(suffix)

    @JvmStatic
    fun newBuilderPair(first: String, second: String): StringBuilder = StringBuilder().append(first).append(second)

    @JvmStatic
    fun newBuilderFour(prefix: String, first: String, second: String, third: String, fourth: String): StringBuilder =
        StringBuilder(prefix).append(first).append(second).append(third).append(fourth)

    @JvmStatic
    fun checkFiveInts(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        Util.intToStringMaxRadix(first)
        Util.intToStringMaxRadix(second)
        Util.intToStringMaxRadix(third)
        Util.intToStringMaxRadix(fourth)
        Util.intToStringMaxRadix(fifth)
    }

    @JvmStatic
    fun logInt(n: Int, prefix: String) {
        // Logs at warning level under a fixed tag.
        Log.w("TextBuilders", StringBuilder(prefix).append(n).toString())
    }

    @JvmStatic
    fun putPair(firstValue: Int, map: HashMap<String, Any?>, firstKey: String, secondValue: Int, secondKey: String) {
        // Unlike putIntegerAndInt, the first value leads the signature and cannot be null.
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

    @JvmStatic
    fun appendIntAndThree(sb: StringBuilder, number: Int, first: String, second: String, third: String) {
        // Same append order as appendAndFail, but the builder is left for the caller instead of
        // being thrown as an error.
        sb.append(number)
        sb.append(first)
        sb.append(second)
        sb.append(third)
    }
}
