/*
 * Runs one deferred action on a target chosen by kind, using the stored boolean flag, so that each
 * target type can be posted as a plain Runnable. The target is held as Any and cast inside run(),
 * so target and kind must match. A mismatch throws ClassCastException when the runnable runs, not
 * when it is built. Kinds 0 and 1 branch on the flag; kinds 2 to 6 pass it on unchanged.
 */
package app.view.root

import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import com.mivilin.rescuesdk.internal.streaming.whiteboard.MainThreadWhiteboard
import com.mivilin.rescuesdk.internal.streaming.whiteboard.SystemOverlayWhiteboard
import com.salesforce.android.service.common.ui.views.SalesforceConnectionBanner
import com.swmansion.rnscreens.ScreenFragment

/**
 * Runnable that applies a boolean flag to a target, depending on the kind:
 *
 * 0: ScreenFragment lifecycle events
 * 1: WindowInsetsControllerCompat
 * 2: MainThreadWhiteboard
 * 3: SystemOverlayWhiteboard
 * 4: SalesforceConnectionBanner
 * 5: Media3 AudioRendererEventListener event dispatcher
 * 6: ExoPlayer AudioRendererEventListener event dispatcher
 */
class ViewStateRunnable(
    val target: Any,
    val flag: Boolean,
    val kind: Int,
) : Runnable {

    override fun run() {
        // Any kind outside 0 to 5 falls into the else branch and is cast to the ExoPlayer
        // dispatcher, so 6 is only a convention.
        when (kind) {
            /**
             * ScreenFragment
             */
            0 -> {
                val screenStackFragment = target as ScreenFragment
                // A true flag sends Appear with 1f; a false flag sends WillAppear with 0f. Both
                // calls pass the fragment itself as the second argument to n.
                if (flag) {
                    screenStackFragment.n(ScreenFragment.ScreenLifecycleEvent.Appear, screenStackFragment)
                    screenStackFragment.o(1f, false)
                } else {
                    screenStackFragment.n(ScreenFragment.ScreenLifecycleEvent.WillAppear, screenStackFragment)
                    screenStackFragment.o(0f, false)
                }
            }

            /**
             * WindowInsetsControllerCompat, type 1 (status bars).
             */
            1 -> {
                val windowInsetsControllerCompat = target as WindowInsetsControllerCompat
                // The same argument 1 goes to a when flag is true and to g when it is false.
                if (flag) {
                    windowInsetsControllerCompat.a(1)
                } else {
                    windowInsetsControllerCompat.g(1)
                }
            }

            /** MainThreadWhiteboard. */
            2 -> {
                val mainThreadWhiteboard = target as MainThreadWhiteboard
                MainThreadWhiteboard.b(mainThreadWhiteboard, flag)
            }

            /** SystemOverlayWhiteboard. */
            3 -> {
                val overlayWhiteboard = target as SystemOverlayWhiteboard
                SystemOverlayWhiteboard.m(overlayWhiteboard, flag)
            }

            /** SalesforceConnectionBanner. */
            4 -> {
                val connectionBanner = target as SalesforceConnectionBanner
                SalesforceConnectionBanner.a(connectionBanner, flag)
            }

            /**
             * Media3 AudioRendererEventListener event dispatcher.
             */
            5 -> {
                val eventDispatcher = target as AudioRendererEventListener.EventDispatcher
                // Reads field b of the Media3 dispatcher. The else branch does the same on the
                // ExoPlayer class of the same name, which is a distinct type.
                eventDispatcher.b.a(flag)
            }

            /**
             * 6 ExoPlayer AudioRendererEventListener event dispatcher.
             */
            else -> {
                val eventDispatcher = target as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher
                eventDispatcher.b.a(flag)
            }
        }
    } // runnable run

    /**
     * Takes flag before target and forwards to the primary constructor, so either argument order
     * builds the same runnable.
     */
    constructor(flag: Boolean, target: Any, kind: Int): this(target, flag, kind)
} // class ViewStateRunnable
