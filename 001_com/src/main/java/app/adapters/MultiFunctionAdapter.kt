/*
 * Bundles many unrelated callback, factory and parser interfaces into one class, and the
 * constructor's kind chooses which branch of each override runs. Most overrides dispatch with
 * when(kind) and fall back to an else branch, so an unrecognised kind quietly gets the default
 * behaviour rather than an error. Some overrides ignore kind and act the same for every instance.
 * An instance keeps no state beyond kind, so its methods can be called in any order. The Bundle
 * parsers rebuild ExoPlayer objects from keys named by small integers written in base 36, and they
 * default or skip keys that are absent.
 */
package app.adapters

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import coil.EventListener
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.extractor.mp4.Track
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.util.BundleableUtil
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.video.ColorInfo
import com.google.common.primitives.Ints
import com.google.common.collect.ImmutableList
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import java.util.HashSet
import java.util.UUID

/**
 * Implements several single-method interfaces at once; [kind] selects
 * which behaviour an instance provides.
 */
class MultiFunctionAdapter(val kind: Int) :
    Id3Decoder.FramePredicate,
    com.google.common.base.Function<Any?, Any?>,
    MediaCodecSelector,
    TextInclusionStrategy,
    Consumer<Any>,
    Bundleable.Creator<Bundleable>,
    VisualTransformation,
    androidx.arch.core.util.Function<Any?, Any?>,
    EventListener.Factory,
    OnApplyWindowInsetsListener,
    LibraryVersionComponent.VersionExtractor<Context>,
    ComponentFactory<Any?>,
    ListenerSet.Event<Any> {

    /**
     * Only kind 0 can return true. It accepts 67, 79, 77 when b3 is 77 or version is 2, and it
     * accepts 76, 76 after 77 when b3 is 84 or version is 2. For example, version 2 with bytes 67,
     * 79, 77, 0 passes, but version 3 with the same bytes fails.
     */
    override fun evaluate(
        version: Int, b0: Int, b1: Int, b2: Int, b3: Int
    ): Boolean = when (kind) {
        0 -> ((b0 == 67) && (b1 == 79) && (b2 == 77) && (b3 == 77 || version == 2)) || ((b0 == 77) && (b1 == 76) && (b2 == 76) && (b3 == 84 || version == 2))
        else -> false
    }

    /**
     * Every kind ignores the message and does nothing.
     */
    override fun accept(message: Any): Unit = when (kind) {
        else -> {}
    }

    /**
     * Kind 1 casts the input to Track and returns that same object, and kind 13 maps WorkInfoPojo
     * rows. Every other kind treats the input as a Clock, so an input of the wrong type throws
     * ClassCastException.
     */
    override fun apply(t: Any?): Any? = when (kind) {
        1 -> {
            val track = t as Track
            track
        }
        13 -> {
            // A null list gives null rather than an empty list. Progress is the first progress
            // entry, or Data.EMPTY when there is none.
            val pojos = t as List<WorkSpec.WorkInfoPojo>?
            pojos?.map { pojo ->
                val progress = if (pojo.progress.isNotEmpty()) pojo.progress[0] else Data.EMPTY
                // UUID.fromString throws IllegalArgumentException when a stored id is not a UUID
                // string, and that aborts the mapping of the whole list.
                val id = UUID.fromString(pojo.id)
                // Copying into a HashSet drops duplicate tags, so the list passed on has no
                // repeats and no guaranteed order.
                val runTags = HashSet(pojo.tags)
                // The served WorkManager (2.7.1) keeps no periodicity, generation or retention in
                // WorkInfo, so only id, state, output, tags, progress and run attempts are mapped.
                WorkInfo(id, pojo.state, pojo.output, runTags.toList(), progress, pojo.runAttemptCount)
            }
        }
        else -> DefaultAnalyticsCollector(t as Clock)
    }

    /**
     * Every kind returns the text unchanged, paired with OffsetMapping.Identity.
     */
    override fun filter(text: AnnotatedString): TransformedText = when (kind) {
        else -> TransformedText(text, OffsetMapping.Identity)
    }

    /**
     * The view's default inset handling runs first, and only then is the result reduced to a
     * single inset type.
     */
    override fun onApplyWindowInsets(
        view: android.view.View, insets: WindowInsetsCompat
    ): WindowInsetsCompat = when (kind) {
        else -> {
            val defaultInsets = androidx.core.view.ViewCompat.onApplyWindowInsets(view, insets)
            // Only inset type 1 is read from the result of the default handling.
            val paddingInsets = defaultInsets.getInsets(1)
            val insetsCompat = WindowInsetsCompat.Builder()
            // The top is zeroed and the other sides are kept. For example, left 10, top 50, right
            // 10 and bottom 24 become 10, 0, 10, 24.
            insetsCompat.setInsets(1, Insets.of(paddingInsets.left, 0, paddingInsets.right, paddingInsets.bottom))
            // The built object holds only type 1, because no other inset type from the incoming
            // insets is copied into the builder.
            insetsCompat.build()
        }
    }

    /**
     * Kind 23 passes the container to AbtRegistrar.a. Every other kind ignores the container and
     * returns ExecutorsRegistrar.a.get().
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        23 -> AbtRegistrar.a(container)
        else -> ExecutorsRegistrar.a.get()
    }

    // The served libraries' defaults: the codec list of MediaCodecUtil and an event listener that
    // ignores every event.
    override fun getDecoderInfos(
        mimeType: String, requiresSecureDecoder: Boolean, requiresTunnelingDecoder: Boolean
    ): List<com.google.android.exoplayer2.mediacodec.MediaCodecInfo> =
        com.google.android.exoplayer2.mediacodec.MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)

    /**
     * This ignores kind and the request, and returns the same no-op listener for every image
     * request.
     */
    override fun create(request: coil.request.ImageRequest): EventListener = EventListener.NONE

    /**
     * Take text bounds of 0,0 to 10,10, whose centre is 5,5, and a rect of 8,8 to 20,20. Kind 3
     * returns true because the two overlap, while every other kind returns false because the
     * centre lies outside the rect.
     */
    override fun isIncluded(textBounds: Rect, rect: Rect): Boolean = when (kind) {
        3 -> textBounds.overlaps(rect)
        else -> rect.contains(textBounds.center)
    }

    /**
     * When nothing is known, each branch returns an empty string instead of null, so callers
     * always get a String.
     */
    override fun extract(context: Context): String = when (kind) {
        19 -> context.applicationInfo?.targetSdkVersion?.toString() ?: ""
        20 -> context.applicationInfo?.minSdkVersion?.toString() ?: ""
        // The features are checked in a fixed order (television, watch, automotive, embedded), and
        // the first match wins. A device that reports none of them yields "".
        21 -> if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            "tv"
        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            "watch"
        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            "auto"
        } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            "embedded"
        } else {
            ""
        }
        else -> {
            // A null installer gives "". An installer name such as "a b/c" becomes "a_b_c".
            val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
            // Spaces and slashes become underscores, as FirebaseCommonRegistrar's private safeValue does.
            if (installerPackageName != null) installerPackageName.replace(' ', '_').replace('/', '_') else ""
        }
    }

    // sRGB-style transfer curves, mirrored for negative values
    fun invoke(x: Double): Double = when (kind) {
        // Kind 24 is the exact inverse of kind 25. Its threshold equals kind 25's threshold times
        // its linear slope, and its power branch solves the formula of kind 25 for the input. For
        // example, 0.2141 maps back to about 0.5.
        24 -> {
            // The curve works on the absolute value, and copySign puts the sign back, so f(-x) =
            // -f(x). For example, -0.001 falls in the linear branch and gives about -0.01292.
            val magnitude = if (x < 0.0) -x else x
            Math.copySign(
                if (magnitude >= 0.0031308049535603718) {
                    (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                } else {
                    magnitude / 0.07739938080495357
                },
                x,
            )
        }
        // Trace x = 0.5: it is above the threshold, 0.9479 × 0.5 + 0.0521 is about 0.5261, and
        // raising that to the power 2.4 gives about 0.2141.
        25 -> {
            val magnitude = if (x < 0.0) -x else x
            Math.copySign(
                if (magnitude >= 0.04045) {
                    Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                } else {
                    0.07739938080495357 * magnitude
                },
                x,
            )
        }
        else -> x
    }

    /**
     * Ignores kind; every instance calls onRenderedFirstFrame(), the listener's only callback
     * without arguments.
     */
    override fun invoke(t: Any) {
        (t as Player.Listener).onRenderedFirstFrame()
    }

    /**
     * Each key is its field index written in base 36. So 0 through 9 stay as digits, 10 becomes
     * "a", 14 becomes "e" and 16 becomes "g". Every kind not listed is read as ColorInfo.
     */
    override fun fromBundle(bundle: Bundle): Bundleable = when (kind) {
        7 -> {
            val formatBundles = bundle.getParcelableArrayList<Bundle>(0.toString(36))
            // An absent format list becomes an empty list, and an absent id becomes an empty
            // string.
            val formats: List<Format> = if (formatBundles == null) ImmutableList.of() else BundleableUtil.fromBundleList(Format.CREATOR, formatBundles)
            val id = bundle.getString(1.toString(36), "")
            TrackGroup(id, *formats.toTypedArray())
        }
        8 -> {
            val trackGroupBundles = bundle.getParcelableArrayList<Bundle>(0.toString(36))
            if (trackGroupBundles == null) {
                // Without key 0 the result is an empty TrackGroupArray rather than an error.
                TrackGroupArray()
            } else {
                val trackGroups: List<TrackGroup> = BundleableUtil.fromBundleList(TrackGroup.CREATOR, trackGroupBundles)
                TrackGroupArray(*trackGroups.toTypedArray())
            }
        }
        9 -> {
            // Ad groups start at key 1; with none stored, the state has no groups. Key 2 defaults
            // to 0, key 3 to -9223372036854775807, and key 4 to 0.
            // The served ExoPlayer keeps the constructor that takes the groups private; its
            // CREATOR reads these keys with these defaults.
            AdPlaybackState.CREATOR.fromBundle(bundle)
        }
        10 -> {
            // Time at key 0; missing fields fall back to count -1, empty arrays, 0 for the longs
            // and false for the flag. The served ExoPlayer keeps the AdGroup constructor private;
            // its CREATOR reads these keys with these fallbacks.
            AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle)
        }
        // Each Cue field is set only when its key is present. Absent keys leave the builder's
        // defaults in place.
        14 -> Cue.Builder().apply {
            bundle.getCharSequence(0.toString(36))?.let { setText(it) }
            (bundle.getSerializable(1.toString(36)) as Layout.Alignment?)?.let { setTextAlignment(it) }
            (bundle.getSerializable(2.toString(36)) as Layout.Alignment?)?.let { setMultiRowAlignment(it) }
            bundle.getParcelable<Bitmap>(3.toString(36))?.let { setBitmap(it) }
            // The line position and the line type are applied together, so both keys must be
            // present. Either one on its own is ignored.
            if (bundle.containsKey(4.toString(36)) && bundle.containsKey(5.toString(36))) {
                setLine(bundle.getFloat(4.toString(36)), bundle.getInt(5.toString(36)))
            }
            if (bundle.containsKey(6.toString(36))) {
                setLineAnchor(bundle.getInt(6.toString(36)))
            }
            if (bundle.containsKey(7.toString(36))) {
                setPosition(bundle.getFloat(7.toString(36)))
            }
            if (bundle.containsKey(8.toString(36))) {
                setPositionAnchor(bundle.getInt(8.toString(36)))
            }
            // Text size needs both keys. The size comes from key 10 ("a") and its type comes from
            // key 9.
            if (bundle.containsKey(10.toString(36)) && bundle.containsKey(9.toString(36))) {
                setTextSize(bundle.getFloat(10.toString(36)), bundle.getInt(9.toString(36)))
            }
            if (bundle.containsKey(11.toString(36))) {
                setSize(bundle.getFloat(11.toString(36)))
            }
            if (bundle.containsKey(12.toString(36))) {
                setBitmapHeight(bundle.getFloat(12.toString(36)))
            }
            if (bundle.containsKey(13.toString(36))) {
                setWindowColor(bundle.getInt(13.toString(36)))
            }
            // This must run after the key 13 check. The window colour stays set only when key 13
            // exists and key 14 is true; a false or absent key 14 always clears it.
            if (!bundle.getBoolean(14.toString(36), false)) {
                clearWindowColor()
            }
            if (bundle.containsKey(15.toString(36))) {
                setVerticalType(bundle.getInt(15.toString(36)))
            }
            if (bundle.containsKey(16.toString(36))) {
                setShearDegrees(bundle.getFloat(16.toString(36)))
            }
        }.build()
        16 -> {
            // Keys 0 and 1 are required here. A missing group bundle or a missing index array
            // throws NullPointerException through !!.
            val groupBundle = bundle.getBundle(0.toString(36))!!
            val formatBundles = groupBundle.getParcelableArrayList<Bundle>(0.toString(36))
            val formats: List<Format> = if (formatBundles == null) ImmutableList.of() else BundleableUtil.fromBundleList(Format.CREATOR, formatBundles)
            val id = groupBundle.getString(1.toString(36), "")
            // The nested group bundle is decoded the same way as in kind 7.
            val group = TrackGroup(id, *formats.toTypedArray())
            // The int array is wrapped as a List of the selected track indices within the rebuilt
            // group.
            TrackSelectionOverride(group, Ints.asList(*bundle.getIntArray(1.toString(36))!!))
        }
        else -> {
            // An absent colour space, range or transfer each reads as -1, and an absent byte array
            // is passed as null.
            val colorSpace = bundle.getInt(0.toString(36), -1)
            val colorRange = bundle.getInt(1.toString(36), -1)
            val colorTransfer = bundle.getInt(2.toString(36), -1)
            ColorInfo(colorSpace, colorRange, colorTransfer, bundle.getByteArray(3.toString(36)))
        }
    }
}
