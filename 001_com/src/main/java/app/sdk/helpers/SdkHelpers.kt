/*
 * Groups stateless static helpers in a companion object, exposed to Java through @JvmStatic, that
 * each do one small step with Compose, Firebase encoders, Intercom, Sentry, Conscrypt, WebRTC
 * logging or AspectJ types. The file-level Suppress lets these helpers reach internal members such
 * as ComposerImpl and RecomposeScopeImpl. No helper keeps state between calls: each works only on
 * its arguments, and several mutate a caller's map, builder or provider as a side effect. Helpers
 * that take a StringBuilder append to the caller's instance, so its earlier contents stay in
 * front.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.sdk.helpers

import android.graphics.Color
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.input.key.Key
import androidx.media3.common.util.Log
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.coroutines.CoroutineContextProvider_Factory
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.model.SurveyCustomization
import io.intercom.android.sdk.survey.toSurveyUiColors
import io.sentry.ILogger
import io.sentry.JsonObjectWriter
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.jvm.internal.ReflectionFactory
import org.aspectj.lang.JoinPoint
import org.conscrypt.OpenSSLProvider
import org.mp4parser.support.RequiresParseDetailAspect
import org.webrtc_lmi.Logging

abstract class SdkHelpers {
    companion object {
        @JvmStatic
        fun scaleAndOffset(value: Int, mult: Int, div: Int, offset: Int): Int {
            // Integer math multiplies before dividing and truncates toward zero, so value 7, mult
            // 3, div 2, offset 1 gives 21 / 2 = 10, plus 1 = 11; div 0 throws ArithmeticException,
            // and value * mult can overflow Int before the division.
            return (value * mult) / div + offset
        }

        @JvmStatic
        fun captureRecomposeScope(comp: ComposerImpl, a: Boolean, b: Boolean): RecomposeScopeImpl? {
            // Each changed call compares its argument with the value the composer stored at the
            // current slot and records the new one, so the two calls must stay in this order;
            // their Boolean results are not used.
            comp.changed(a)
            comp.changed(b)
            // Null when no recompose scope is active in the composer.
            return comp.currentRecomposeScope
        }

        @JvmStatic
        fun buildFieldDescriptor(annotation: AtProtobuf, builder: FieldDescriptor.Builder): FieldDescriptor {
            val keyAnnotation = annotation.build()
            // The builder keys the annotation by its class, so a second annotation of the same
            // type replaces the first, and build() copies the map.
            return builder.withProperty(keyAnnotation).build()
        }

        @JvmStatic
        fun createContextProvider(factory: CoroutineContextProvider_Factory): CoroutineContextProvider {
            return CoroutineContextProvider()
        }

        @JvmStatic
        fun createSurveyUiColors(a: String, b: String, flags: Int, marker: DefaultConstructorMarker?): SurveyUiColors {
            // Builds a SurveyCustomization from the two strings and converts it with Intercom's
            // toSurveyUiColors extension.
            return SurveyCustomization(a, b).toSurveyUiColors()
        }

        @JvmStatic
        fun appendErrorMessage(t: Throwable, sb: StringBuilder): String {
            // A null message is appended as the text "null", and the caller's builder keeps the
            // appended text.
            sb.append(t.message)
            return sb.toString()
        }

        @JvmStatic
        fun appendReflectedName(factory: ReflectionFactory, clazz: Class<*>, sb: StringBuilder): String {
            // Appends the KClass's string form, obtained through the reflection factory for the
            // given Java class.
            sb.append(factory.getOrCreateKotlinClass(clazz))
            return sb.toString()
        }

        @JvmStatic
        fun concatStrings(a: String, b: String): StringBuilder {
            // The returned builder is the same instance that was appended to, so callers can keep
            // chaining.
            val sb = StringBuilder(a)
            return sb.append(b)
        }

        @JvmStatic
        fun putProviderEntries(provider: OpenSSLProvider, key1: String, val1: String, key2: String, val2: String): StringBuilder {
            // The provider is a java.security.Provider, so put replaces any earlier value for a
            // key; if key1 equals key2, val2 is what remains.
            provider.put(key1, val1)
            provider.put(key2, val2)
            return StringBuilder()
        }

        @JvmStatic
        fun putAndCreateList(
            frameTime: Int,
            map: HashMap<Int, ArrayList<String>>,
            list: ArrayList<String>,
            cap: Int,
            newFrame: String
        ): ArrayList<String> {
            // Replaces any list already stored under frameTime, then starts a fresh list holding
            // only newFrame; a negative cap throws IllegalArgumentException.
            map.put(frameTime, list)
            val framesList = ArrayList<String>(cap)
            framesList.add(newFrame)
            return framesList
        }

        @JvmStatic
        fun checkKeyCodes(event: Int, status: Int, key: Int, time: Int, keyCode: Int) {
            // Each call builds a Compose Key from a native key code and drops it; nothing is
            // stored or returned.
            Key(event)
            Key(status)
            Key(key)
            Key(time)
            Key(keyCode)
        }

        @JvmStatic
        fun putColor(r: Int, g: Int, b: Int, map: HashMap<String, Int>, key: String) {
            // Color.rgb packs the components with alpha 255, so r 255, g 0, b 0 stores 0xFFFF0000
            // under key.
            map.put(key, Color.rgb(r, g, b))
        }

        @JvmStatic
        fun logDebugWithIndex(value: Int, a: String, b: String) {
            // The tag is the last parameter and the message is a followed by the number, so a
            // "frame " with value 3 logs "frame 3".
            Logging.d(b, a + value)
        }

        @JvmStatic
        fun throwClassCast(value: Any?) {
            // Always throws a ClassCastException with no message, whatever value is.
            throw ClassCastException()
        }

        @JvmStatic
        fun logMessage(prefix: String, message: String) {
            // Warns under the fixed tag "SdkHelpers" through the media3 logger.
            Log.w("SdkHelpers", prefix + message)
        }

        @JvmStatic
        fun logDebugPair(prefix: String, message: String, tag: String) {
            // As above, the tag comes last and the message is prefix followed by message.
            Logging.d(tag, prefix + message)
        }

        @JvmStatic
        fun appendAndPutProvider(sb: StringBuilder, str1: String, str2: String, provider: OpenSSLProvider, value: String) {
            sb.append(str1)
            sb.append(str2)
            // The stored value is the builder's whole contents, including anything it held before
            // str1 and str2.
            provider.put(value, sb.toString())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeMapValue(map: HashMap<String, Any>, fromKey: String, writer: JsonObjectWriter, toKey: String, logger: ILogger) {
            val value = map.get(fromKey)
            // The key must be written before its value, because the writer emits a name and then
            // the value belonging to it.
            writer.name(toKey)
            writer.value(logger, value)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeConcurrentMapValue(
            map: ConcurrentHashMap<String, Any>,
            fromKey: String,
            writer: JsonObjectWriter,
            toKey: String,
            logger: ILogger
        ) {
            // A missing key yields null here, because a ConcurrentHashMap never holds null values.
            val value = map.get(fromKey)
            writer.name(toKey)
            writer.value(logger, value)
        }

        @JvmStatic
        fun invokeParseDetailAspect(jp: JoinPoint) {
            // aspectOf returns the aspect's single instance, whose before advice then runs for the
            // given join point.
            RequiresParseDetailAspect.aspectOf().before(jp)
        }
    }
}
