/*
 * Wraps one of two deferred jobs as a Function0, selected by kind. Kind 0 decodes the image source
 * held by an ImageDecoderDecoder into a Drawable through Android's ImageDecoder. When the
 * decoder's c flag is set and GifDecodeUtils.a accepts the source, it first swaps in a
 * frame-delay-rewriting source. Any other kind returns ConversationRatingCard.a built with a
 * context. Both operands arrive as Any and are cast in invoke, so they must match kind.
 */
package image.decode

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import coil.decode.FrameDelayRewritingSource
import coil.decode.GifDecodeUtils
import coil.decode.ImageDecoderDecoder
import coil.decode.`ImageDecoderDecoder$decode$lambda$3$$inlined$decodeDrawable$1`
import coil.decode.ImageSource
import coil.decode.SourceImageSource
import io.intercom.android.sdk.blocks.ConversationRatingCard
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import okio.buffer

/**
 * kind:
 *   0 - decodes the image source of an ImageDecoderDecoder
 *   else - ConversationRatingCard call with a context
 */
class DecodeCallable(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
) : Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            // ImageDecoder decode
            0 -> {
                val isAnimated = secondary as Ref.BooleanRef
                // Filled in by the header listener, closed once decoding is done.
                val decoded = Ref.ObjectRef<ImageDecoder?>()

                val decoderObj = primary as ImageDecoderDecoder

                var newSource: ImageSource = decoderObj.a

                // newSource is a var so the wrapped source replaces the original, and the finally
                // block then closes whichever source was actually decoded.
                if (decoderObj.c && GifDecodeUtils.a(newSource.source())) {
                    val source = FrameDelayRewritingSource(newSource.source())
                    val bufferedSource = source.buffer()
                    val context = decoderObj.b.a
                    newSource = SourceImageSource(bufferedSource, ContextBoundCallback(context, 1), null)
                }

                try {
                    val decodeSource: ImageDecoder.Source = decoderObj.a(newSource)
                    val drawable: Drawable =
                        ImageDecoder.decodeDrawable(
                            decodeSource,
                            `ImageDecoderDecoder$decode$lambda$3$$inlined$decodeDrawable$1`(decoded, decoderObj, isAnimated)
                        )

                    drawable
                }
                finally {
                    // Runs on both success and failure. The ImageDecoder is closed only if decoded
                    // was set during decodeDrawable, and the image source is closed after it.
                    decoded.element?.close()
                    newSource.close()
                }
            }

            // ConversationRatingCard
            else -> {
                val ratingCard = primary as ConversationRatingCard
                val context = secondary as Context
                val view = ConversationRatingCard.a(ratingCard, context)
                view
            }
        }
}
