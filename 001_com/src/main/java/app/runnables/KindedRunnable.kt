/*
 * Packs many unrelated deferred actions into one Runnable: kind picks the action, and target and
 * argument hold the two objects it works on. Each branch casts both to the types it expects, so
 * the three values must be chosen together or run() throws a ClassCastException. Most branches
 * just forward to a listener method or a static helper, so the real work lives there. The
 * secondary constructor takes the same values in reverse order with a Runnable target, and any
 * kind above 28 or below 0 falls to the final media3 video-size branch.
 */
package app.runnables

import android.app.Activity
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.room.TransactionExecutor
import androidx.work.ListenableWorker
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.controllers.`ConstraintController$track$1$listener$1`
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.common.util.concurrent.ListenableFuture
import com.mivilin.rescuesdk.api.ext.CameraStreamView
import com.mivilin.rescuesdk.internal.ext.CameraStreamingExtensionImpl
import com.mivilin.rescuesdk.internal.streaming.whiteboard.SystemOverlayWhiteboard
import com.mivilin.rescuesdk.internal.streaming.whiteboard.WhiteboardParams
import com.garvimex.android.util.RNClearWebviewCacheModule
import com.swmansion.reanimated.layoutReanimation.SharedTransitionManager
import app.net.bandwidth.BandwidthNetworkListener
import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding
import io.intercom.android.sdk.helpcenter.articles.`ArticleFragment$renderContent$1$2`
import io.intercom.android.sdk.overlay.OverlayPresenter
import io.invertase.firebase.common.ReactNativeFirebaseEventEmitter
import io.invertase.firebase.interfaces.NativeEvent
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class KindedRunnable(val kind: Int, val target: Any, val argument: Any) : Runnable {

    /**
     * Parameters come as argument, target, kind, the reverse of the primary constructor, and are
     * passed through unchanged.
     */
    constructor(argument: Any, target: Runnable, kind: Int) :
        this(kind, target, argument)

    override fun run() {
        when (kind) {
            0 -> {
                // The finally block makes a() run whether the task returns or throws; any
                // exception still propagates once a() is done.
                try {
                    (target as Runnable).run()
                }
                finally {
                    (argument as TransactionExecutor).a()
                }
            }
            1 -> {
                ComponentActivity.`_access$addObserverForBackInvoker`(target as ComponentActivity, argument as OnBackPressedDispatcher)
            }
            2 -> {
                RNClearWebviewCacheModule.runClearCache(target as RNClearWebviewCacheModule, argument as Promise)
            }
            3 -> {
                val target = target as Processor
                val argument = argument as WorkGenerationalId
                // j is iterated while holding k's monitor. Every listener gets c(argument, false),
                // and one that throws skips those after it.
                synchronized(target.k) {
                    for (executionListener in target.j as ArrayList<ExecutionListener>) {
                        executionListener.c(argument, false)
                    }
                }
            }
            4 -> {
                // Only forwards cancellation: when q is already cancelled, the argument future is
                // cancelled with interruption allowed; otherwise nothing happens.
                if ((target as WorkerWrapper).q.isCancelled) {
                    (argument as SettableFuture<*>).cancel(true)
                }
            }
            5 -> {
                val target = target as TimeLimiter
                val argument = argument as StartStopToken
                target.b.a(argument, 3)
            }
            6 -> {
                val target = target as List<*>
                val argument = argument as ConstraintTracker<*>
                // Every element gets a(argument.e); an element that is not such a listener fails
                // its cast after earlier elements were already called.
                for (listener in target) {
                    (listener as `ConstraintController$track$1$listener$1`).a(argument.e)
                }
            }
            7 -> {
                val target = target as ConstraintTrackingWorker
                val argument = argument as ListenableFuture<ListenableWorker.Result>
                // Under g's monitor, a set h sends a Retry result to i.k and leaves the argument
                // future unused; otherwise the future itself goes to i.m.
                synchronized(target.g) {
                    if (target.h) {
                        val settableFuture = target.i
                        settableFuture.k(ListenableWorker.Result.Retry())
                    } else {
                        target.i.m(argument)
                    }
                }
            }
            8 -> {
                val target = target as ViewTransition
                val argument = argument as Array<View>
                // -1 in p or q skips that step. Otherwise each view gets System.nanoTime() under
                // tag p, then has its q tag cleared to null.
                if (target.p != -1) {
                    for (view in argument) {
                        view.setTag(target.p, System.nanoTime())
                    }
                }
                if (target.q != -1) {
                    for (view2 in argument) {
                        view2.setTag(target.q, null)
                    }
                }
            }
            9 -> {
                val target = target as Activity
                val argument = argument as String
                // Only the exact, case-sensitive string "dark" passes true to e; "Dark" or any
                // other value passes false.
                WindowInsetsControllerCompat(
                    target.window.decorView,
                    target.window
                ).e(
                    argument.equals("dark")
                )
            }
            10 -> {
                (target as ResourcesCompat.FontCallback).c(argument as Typeface)
            }
            11 -> {
                val target = target as NetworkTypeObserver
                (argument as BandwidthNetworkListener).onNetworkTypeChanged(target.c())
            }
            // Branches 12 to 14 each pass the argument to one method on b, null included.
            12 -> {
                val target = target as VideoRendererEventListener.EventDispatcher
                target.b.j(argument as VideoSize?)
            }
            13 -> {
                val target = target as VideoRendererEventListener.EventDispatcher
                target.b.c(argument as String?)
            }
            14 -> {
                val target = target as VideoRendererEventListener.EventDispatcher
                target.b.i(argument as Exception?)
            }
            15 -> {
                val target = target as SphericalGLSurfaceView
                // The old texture and surface are saved before replacement and released only after
                // every listener has received the new surface; a null old value skips its release.
                val surfaceTexture = target.g
                val surface = target.h
                val argument = argument as SurfaceTexture?
                val surface2 = Surface(argument)
                target.g = argument
                target.h = surface2
                for (videoSurfaceListener in target.a as CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) {
                    videoSurfaceListener.f(surface2)
                }
                if (surfaceTexture != null) surfaceTexture.release()
                if (surface != null) surface.release()
            }
            16 -> {
                // Same as branch 11, using the media3 observer and this listener's
                // handleNetworkType.
                val target = target as androidx.media3.common.util.NetworkTypeObserver
                (argument as support.network.BandwidthNetworkListener).handleNetworkType(target.c())
            }
            17 -> {
                val target = target as Runnable
                val argument = argument as DispatchQueue
                // offer adds without blocking and returns false when d is full, which becomes an
                // IllegalStateException instead of a dropped runnable; a() is called only after a
                // successful offer.
                if (argument.d.offer(target))
                    argument.a()
                else
                    throw IllegalStateException("cannot enqueue any more runnables")
            }
            // Branches 18 to 27 hand both values to a static helper, which does all of the work.
            18 -> CameraStreamingExtensionImpl.a(target as CameraStreamingExtensionImpl, argument as CameraStreamView)
            19 -> SystemOverlayWhiteboard.b(target as SystemOverlayWhiteboard, argument as WhiteboardParams)
            20 -> {
                val argument = argument as ViewParent
                SharedTransitionManager.a(target as SharedTransitionManager, argument)
            }
            21 -> {
                val target = target as AudioRendererEventListener.EventDispatcher
                target.b.d(argument as String?)
            }
            22 -> ReactNativeFirebaseEventEmitter.a(target as ReactNativeFirebaseEventEmitter, argument as Boolean)
            23 -> ReactNativeFirebaseEventEmitter.c(target as ReactNativeFirebaseEventEmitter, argument as ReactContext)
            24 -> {
                ReactNativeFirebaseEventEmitter.d(target as ReactNativeFirebaseEventEmitter, argument as NativeEvent)
            }
            25 -> {
                `ArticleFragment$renderContent$1$2`.a(target as IntercomFragmentHelpCenterArticleBinding, argument as `ArticleFragment$renderContent$1$2`)
            }
            26 -> {
                OverlayPresenter.f(target as OverlayPresenter, argument as View)
            }
            27 -> {
                OverlayPresenter.d(target as OverlayPresenter, argument as ViewGroup)
            }
            28 -> {
                val target = target as Runnable
                try {
                    // The priority change applies to the calling thread and is not undone after
                    // target returns. A refusal is swallowed, so target still runs at the old
                    // priority.
                    android.os.Process.setThreadPriority(10)
                } catch (th: Throwable) {
                    // lowering the priority is best effort
                }
                target.run()
            }
            else -> {
                // Every kind above 28, and every negative kind, ends here, passing a possibly null
                // media3 VideoSize to b.e.
                val target = target as androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher
                target.b.e(argument as androidx.media3.common.VideoSize?)
            }
        }
    }
}
