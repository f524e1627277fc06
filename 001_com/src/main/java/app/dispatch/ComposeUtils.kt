/*
 * Standalone helpers for string building, hash combining, one Compose draw step, reflective
 * property creation and one composer update. They share no state and depend on no call order. The
 * file-level suppressions let them reach Compose internals such as ComposerImpl and constructors
 * that are not public.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.dispatch

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import java.util.ArrayList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1

/**
 * The canvas is restored before the size is set; the Long is Compose's packed Size value, whose
 * bits hold width and height together rather than one number.
 */
fun drawWithTransform(drawContext: DrawContext, intArgument: Long) {
    drawContext.canvas.restore()
    drawContext.size = Size(intArgument)
}

/**
 * Output keeps argument order: ("a", "-", "b") gives "a-b".
 */
fun joinThreeStrings(first: String, middle: String, second: String): String =
    StringBuilder(first).append(middle).append(second).toString()

/**
 * Shifts by subtrahend, scales, then shifts by addend: (5 - 1) * 2 + 10 = 18.
 */
fun scaleOffset(value: Float, subtrahend: Float, factor: Float, addend: Float): Float =
    (value - subtrahend) * factor + addend

fun hashCombineFloat(base: Int, carry: Float, multiplier: Int): Int =
    (base + carry.hashCode()) * multiplier

/**
 * Each hashCombine helper is one step of a multiply chain; (3 + 4) * 31 = 217, and Int overflow
 * wraps silently.
 */
fun hashCombineInt(carry: Int, base: Int, multiplier: Int): Int = (carry + base) * multiplier

fun hashCombineString(base: Int, multiplier: Int, value: String): Int =
    (base + value.hashCode()) * multiplier

/**
 * Boolean hashes are fixed: 1231 for true, 1237 for false.
 */
fun hashCombineBoolean(base: Int, multiplier: Int, value: Boolean): Int =
    (base + value.hashCode()) * multiplier

/**
 * The Long hash folds its high and low halves with xor, so 1L shl 32 hashes to 1.
 */
fun hashCombineLong(base: Int, value: Long, multiplier: Int): Int =
    (base + value.hashCode()) * multiplier

/**
 * Index counts back from the end, with 1 as the last element: for size 5, index 1 reads element 4,
 * while 0 or anything above 5 throws IndexOutOfBoundsException.
 */
fun getFromEnd(collection: ArrayList<*>, index: Int): Any? =
    collection[collection.size - index]

/**
 * The output order differs from the parameter order: ('x', "ab", "-") gives "ab-x".
 */
fun appendCharAfter(value: Char, base: String, prefix: String): String =
    StringBuilder(base).append(prefix).append(value).toString()

/**
 * The value follows the prefix even though it is passed first: (7, "n=") gives "n=7".
 */
fun concatIntString(value: Int, prefix: String): String =
    StringBuilder(prefix).append(value).toString()

/**
 * A null value appends the text "null".
 */
fun concatObjectString(value: Any?, prefix: String): String =
    StringBuilder(prefix).append(value).toString()

fun concatTwoStrings(first: String, second: String): String =
    StringBuilder(first).append(second).toString()

fun concatThreeStrings(first: String, second: String, suffix: String): String =
    first + second + suffix

/**
 * These builder helpers append to the caller's builder, so it keeps the added text, and the
 * returned string includes whatever it already held.
 */
fun appendFloatChar(builder: StringBuilder, value: Float, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendLongChar(builder: StringBuilder, value: Long, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendObjectString(builder: StringBuilder, value: Any?, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

/**
 * The list is appended through its toString(), so [1, 2] with ';' adds "[1, 2];".
 */
fun appendListChar(builder: StringBuilder, value: List<*>, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendBooleanChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendBooleanString(builder: StringBuilder, value: Boolean, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Returns the builder itself so callers can keep appending: (3, "a", "b") holds "a3b".
 */
fun buildIntStrings(value: Int, first: String, second: String): StringBuilder =
    StringBuilder(first).append(value).append(second)

fun newBuilderWith(initial: String): StringBuilder = StringBuilder().append(initial)

fun buildThreeStrings(first: String, second: String, suffix: String): StringBuilder =
    StringBuilder(first).append(second).append(suffix)

/**
 * The reference is built from the owner class, property name, JVM signature and flags, and the
 * factory's mutableProperty1 decides which object is returned.
 */
fun createMutableProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: ReflectionFactory,
): KMutableProperty1<*, *> {
    val receiver = MutablePropertyReference1Impl(owner, name, signature, flags)
    return factory.mutableProperty1(receiver)
}

fun setGroupAndContent(
    level: Int,
    composer: ComposerImpl,
    key: Int,
    content: Function2<*, *, *>,
) {
    // updateRememberedValue(level) must run before apply(key, content).
    composer.updateRememberedValue(level)
    // This cast is unchecked because of erasure, so a lambda with other parameter types fails only
    // when the composer invokes it.
    composer.apply(key, content as Function2<Any?, Int, Unit>)
}

/**
 * The Long's bits pass unchanged into Color's packed ULong value. Nothing is returned, so the text
 * lives only in the builder.
 */
fun appendColorString(argb: Long, suffix: String, builder: StringBuilder) {
    // The Color goes through append(Any?), so its toString() text is appended.
    builder.append(Color(argb.toULong()) as Any?)
    // The suffix follows the color's toString() text.
    builder.append(suffix)
}
