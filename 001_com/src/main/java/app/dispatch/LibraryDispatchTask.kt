package app.dispatch

import android.os.Trace
import android.view.View

import androidx.activity.ComponentDialog
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.semantics.SemanticsConfigurationKt
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.viewpager2.widget.ViewPager2
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.WorkConstraintsTrackerKt
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.workers.ConstraintTrackingWorker

import app.callbacks.CallbackTask
import app.events.ListenerEvent

import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.facebook.react.uimanager.UIManagerModule
import com.google.android.exoplayer2.source.hls.HlsMediaPeriod
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.garvimex.android.MainApplication
import com.garvimex.android.analytics.AnalyticsHelper
import com.garvimex.android.analytics.model.Analytic
import com.garvimex.android.minonia.BackupAnalyticsTracker
import com.garvimex.android.minonia.gateway.BackupGatewayImpl
import com.garvimex.android.minonia.helper.SNCRPreferenceHelper
import com.garvimex.android.minonia.scheduler.BackUpService
import com.garvimex.android.util.AsyncStorageUtil
import com.garvimex.base.update.helper.UpdateHelper
import com.garvimex.base.update.job.UpdateJobScheduler
import com.garvimex.diagnostic.DiagnosticStatusCheckResultReceiver
import com.garvimex.job.DailyHeartBeatUpdateJob
import com.garvimex.job.work.DataUsagePruneTask
import com.reactnativecommunity.netinfo.NetworkCallbackConnectivityReceiver
import com.reactnativepagerview.NestedScrollableHost
import com.swmansion.gesturehandler.core.FlingGestureHandler
import com.swmansion.gesturehandler.core.HoverGestureHandler
import com.swmansion.gesturehandler.core.LongPressGestureHandler
import com.swmansion.gesturehandler.core.PanGestureHandler
import com.swmansion.gesturehandler.core.TapGestureHandler
import com.swmansion.gesturehandler.react.RNGestureHandlerRootHelper
import com.swmansion.rnscreens.ScreenContainer
import com.swmansion.rnscreens.ScreenFragment
import com.swmansion.rnscreens.ScreenFragmentWrapper
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl

import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.JobImpl

/**
 * The kinds of [DispatchTask] that nothing in the project starts, taken apart from the backup
 * start so that it builds: the served libraries' own callbacks (Compose, WorkManager, ExoPlayer,
 * gesture handler, screens, pager view, Lottie, React), which name members those library versions
 * hold privately or not at all, and kinds 5, 6 and 27, whose update-check receiver, data-usage
 * prune task and helpers no file defines. Any kind outside 0 to 28 falls to the last branch and
 * expects a UIManagerModule.
 */
class LibraryDispatchTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val diagnosticStatusCheckResultReceiver =
                    target as DiagnosticStatusCheckResultReceiver
                UpdateHelper.checkForUpdate(diagnosticStatusCheckResultReceiver.context)
                UpdateJobScheduler.schedule(diagnosticStatusCheckResultReceiver.context)
            }
            6 -> {
                val pruneTask = target as DataUsagePruneTask
                // 32 days is 2,764,800,000 ms, so entries older than now minus that amount are
                // removed.
                val expiredMillis = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(32)
                // A failed prune is only logged, and the heartbeat is scheduled anyway.
                try {
                    pruneTask.dataUsageStore.deleteBefore(expiredMillis)
                } catch (e: IOException) {
                    pruneTask.logger.error("Error pruning app data usage", e)
                }
                // Schedule the daily heartbeat update
                val builder =
                    OneTimeWorkRequest.Builder(DailyHeartBeatUpdateJob::class.java)
                        .setBackoffCriteria(
                            BackoffPolicy.EXPONENTIAL,
                            1000L,
                            TimeUnit.MILLISECONDS
                        )
                // Only run if network is connected
                val constraintsBuilder = Constraints.Builder()
                constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
                val constraints = constraintsBuilder.build()
                builder.setConstraints(constraints)

                val work =
                    (builder.addTag(
                        "daily_heartbeat_update_tag"
                    ) as OneTimeWorkRequest.Builder)
                        .build() as OneTimeWorkRequest
                val workManager = WorkManagerImpl.getInstance(
                    pruneTask.context.applicationContext
                )

                // The same string serves as tag and unique name. With REPLACE, each prune run
                // replaces the earlier pending heartbeat instead of adding another.
                workManager
                    .enqueueUniqueWork(
                        "daily_heartbeat_update_tag",
                        ExistingWorkPolicy.REPLACE,
                        work
                    )
            }
            27 -> {
                val dvtFileCacheManagerImpl = target as DvtFileCacheManagerImpl
                dvtFileCacheManagerImpl.k()
            }
            0 -> ComponentDialog.a(target as ComponentDialog)
            1 -> {
                val view = target as AndroidComposeView
                // The flag is cleared first, so it is false even when the check below throws.
                view.i1 = false
                // c1 must be set here, or !! throws. The event must still have action 10,
                // MotionEvent.ACTION_HOVER_EXIT, or this throws instead of dispatching.
                val hoverExitEvent = view.c1!!
                if (hoverExitEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.G(hoverExitEvent)
            }
            2 -> {
                val delegate = target as AndroidComposeViewAccessibilityDelegateCompat
                // Each trace section ends in finally, so begin and end stay paired even when the
                // call throws. G is cleared only when both calls return.
                Trace.beginSection("measureAndLayout")
                try {
                    val view = delegate.a
                    view.s(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.e()
                } finally {
                    Trace.endSection()
                }
                delegate.G = false
            }
            4 -> CoroutineWorker.a(target as CoroutineWorker)
            7 -> (target as HlsMediaPeriod).s()
            8 -> {
                val constraintTrackingWorker = target as ConstraintTrackingWorker
                // A cancelled future gets no result from here, and none of the steps below run.
                if (constraintTrackingWorker.i.isCancelled) {
                    return
                }
                val className = constraintTrackingWorker.inputData.c("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                Logger.a()
                // A missing or empty delegate class name, a delegate that cannot be created, and
                // an unknown work spec each end the work as Failure, never Retry.
                if (className == null || className.isEmpty()) {
                    constraintTrackingWorker.i.k(ListenableWorker.Result.Failure())
                    return
                }
                constraintTrackingWorker.j = constraintTrackingWorker.workerFactory.a(constraintTrackingWorker.applicationContext, constraintTrackingWorker.f, className)
                val listenableWorker = constraintTrackingWorker.j
                if (listenableWorker == null) {
                    constraintTrackingWorker.i.k(ListenableWorker.Result.Failure())
                    return
                }
                val workManagerImpl = WorkManagerImpl.g(constraintTrackingWorker.applicationContext)
                val work = (workManagerImpl.c.w() as WorkSpecDao_Impl).j(constraintTrackingWorker.id.toString())
                if (work == null) {
                    constraintTrackingWorker.i.k(ListenableWorker.Result.Failure())
                    return
                }
                val constraintsTracker = workManagerImpl.j
                val workConstraintsTracker = WorkConstraintsTracker(constraintsTracker)
                val taskExecutor = workManagerImpl.d as WorkManagerTaskExecutor
                val coroutineDispatcher = taskExecutor.b
                val job = WorkConstraintsTrackerKt.a(workConstraintsTracker, work, coroutineDispatcher, constraintTrackingWorker)
                // Kind 9 receives the constraint job and runs when i completes, on the completing
                // thread through the synchronous executor.
                constraintTrackingWorker.i.f(DispatchTask(job, 9), SynchronousExecutor())
                // Constraints unmet at this moment give Retry at once instead of waiting.
                if (workConstraintsTracker.a(work)) {
                    try {
                        val delegate = constraintTrackingWorker.j!!
                        val future = delegate.startWork()
                        future.f(CallbackTask(7, constraintTrackingWorker, future), constraintTrackingWorker.backgroundExecutor)
                    } catch (th: Throwable) {
                        // h is read and the result is set under lock g, so the choice between
                        // Retry and Failure sees one consistent value of h.
                        synchronized(constraintTrackingWorker.g) {
                            if (constraintTrackingWorker.h) {
                                constraintTrackingWorker.i.k(ListenableWorker.Result.Retry())
                            } else {
                                constraintTrackingWorker.i.k(ListenableWorker.Result.Failure())
                            }
                        }
                    }
                } else {
                    constraintTrackingWorker.i.k(ListenableWorker.Result.Retry())
                }
            }
            9 -> (target as JobImpl).a(null)
            10 -> {
                val ssMediaSource = target as SsMediaSource
                ssMediaSource.s()
            }
            11 -> {
                val networkCallbackConnectivityReceiver =
                    target as NetworkCallbackConnectivityReceiver
                // If getNetworkCapabilities throws SecurityException, l keeps its previous value
                // and e() is not called.
                try {
                    networkCallbackConnectivityReceiver.l =
                        networkCallbackConnectivityReceiver.a.getNetworkCapabilities(
                            networkCallbackConnectivityReceiver.k
                        )
                    networkCallbackConnectivityReceiver.e()
                } catch (ignored: SecurityException) {
                }
            }
            12 -> {
                val viewPager = target as ViewPager2
                // Measuring with EXACTLY at the current size, for example 1080 by 1920, and laying
                // out at the current bounds redoes layout without changing the pager's size or
                // position.
                viewPager.measure(
                        View.MeasureSpec.makeMeasureSpec(viewPager.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(viewPager.height, View.MeasureSpec.EXACTLY))
                viewPager.layout(
                        viewPager.left, viewPager.top, viewPager.right, viewPager.bottom)
            }
            13 -> {
                val nestedScrollableHost = target as NestedScrollableHost
                nestedScrollableHost.setDidSetInitialIndex(true)
            }
            14 -> (target as FlingGestureHandler).m()
            15 -> (target as HoverGestureHandler).G()
            16 -> (target as LongPressGestureHandler).a(false)
            17 -> (target as PanGestureHandler).a(false)
            18 -> (target as TapGestureHandler).m()
            19 -> {
                val defaultTimeBar = target as DefaultTimeBar
                defaultTimeBar.d(false)
            }
            20 -> {
                val helper = target as RNGestureHandlerRootHelper
                val handler = helper.c
                // Nothing happens without a handler, or when f is anything other than 2.
                if (handler != null && handler.f == 2) {
                    handler.a(false)
                    handler.k()
                }
            }
            21 -> {
                val container = target as ScreenContainer
                container.f()
            }
            22 -> {
                // This is the only kind that accepts a null target. A non-null wrapper must also
                // be a ScreenFragment, or the cast throws.
                val fragment = target as ScreenFragmentWrapper?
                if (fragment != null) {
                    val view = (fragment as ScreenFragment).q()
                    view.bringToFront()
                }
            }
            23 -> {
                val sphericalGLSurfaceView = target as SphericalGLSurfaceView
                val surface = sphericalGLSurfaceView.h
                // Listeners are told only when a surface exists. Texture and surface are released
                // and both fields set to null in every case, so running again releases nothing
                // twice.
                if (surface != null) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
                    // removed during the loop do not affect it.
                    for (listener in sphericalGLSurfaceView.a as CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) {
                        listener.o()
                    }
                }
                // The texture is released before the surface.
                val surfaceTexture = sphericalGLSurfaceView.g
                surfaceTexture?.release()
                surface?.release()
                sphericalGLSurfaceView.g = null
                sphericalGLSurfaceView.h = null
            }
            24 -> {
                val rippleHostView = target as RippleHostView
                RippleHostView.a(rippleHostView)
            }
            25 -> {
                val task = target as LottieTask<*>
                // Nothing is delivered while no result is set.
                val result = task.d
                if (result != null) {
                    val value = result.a
                    if (value != null) {
                        synchronized(task) {
                            // The set is copied under the task's lock. Listeners then run in
                            // insertion order while the lock is still held.
                            for (listener in ArrayList(task.a as LinkedHashSet<*>)) {
                                (listener as LottieListener<Any?>).a(value)
                            }
                        }
                    } else {
                        val error = result.b
                        synchronized(task) {
                            val listeners = ArrayList(task.b as LinkedHashSet<*>)
                            // Without a failure listener the error is logged, not thrown.
                            if (listeners.isEmpty()) {
                                com.airbnb.lottie.utils.Logger.c(
                                        "Lottie encountered an error but no failure listener was added:",
                                        error
                                )
                            } else {
                                for (listener in listeners) {
                                    (listener as LottieListener<Throwable?>).a(error)
                                }
                            }
                        }
                    }
                }
            }
            26 -> {
                val manager = target as AndroidContentCaptureManager
                // When f() returns false nothing is sent, and o and p keep their values.
                if (manager.f()) {
                    val view = manager.a
                    view.s(true)
                    manager.o(view.semanticsOwner.a(), manager.o)
                    manager.n(view.semanticsOwner.a(), manager.o)
                    val newSemanticsNodes = manager.c()
                    val newSemanticsIds = newSemanticsNodes.b
                    val metadata = newSemanticsNodes.a
                    var group = 0
                    // Words 0 through size - 2 are walked, so with three metadata words last is 1
                    // and groups 0 and 1 are read. An empty or one-word array gives a negative
                    // last and no walk at all.
                    val last = metadata.size - 2
                    val oldSemanticsNodes = manager.n
                    // Walk the occupied slots of the open-addressing map, eight per metadata word
                    if (last >= 0) {
                        while (true) {
                            var slot = metadata[group]
                            // The constant is 0x8080808080808080, the top bit of each of the eight
                            // bytes. A word is skipped only when every byte has its top bit set
                            // and its lowest bit clear. Otherwise at least one byte is tested
                            // below.
                            if (slot and (slot.inv() shl 7) and -9187201950435737472L != -9187201950435737472L) {
                                // m is 8 for every word before the last and 7 for the last one.
                                // With group 1 and last 2, (1 - 2).inv() is 0 and shifts to 0.
                                // With group 2 and last 2, 0.inv() is -1 and ushr 31 gives 1.
                                val m = 8 - (group - last).inv().ushr(31)
                                for (index in 0 until m) {
                                    // A byte below 128 marks an occupied slot. Only the lowest
                                    // byte of the shifted word is tested each turn.
                                    if (slot and 255L < 128L) {
                                        // A slot's position is group * 8 + byte index, so byte 3
                                        // of group 1 is entry 11 of the key array.
                                        val semanticsId = newSemanticsIds[(group shl 3) + index]
                                        val oldNode = oldSemanticsNodes.c(semanticsId) as SemanticsNodeCopy?
                                        val newSemanticsNode =
                                                (newSemanticsNodes.c(semanticsId) as SemanticsNodeWithAdjustedBounds?)?.a
                                        // A key found in the id array must have a node. A missing
                                        // one throws instead of being skipped.
                                        if (newSemanticsNode == null) {
                                            InlineClassHelperKt.c("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val config = newSemanticsNode.d
                                        val virtualId = newSemanticsNode.g
                                        // A node with no stored copy always has its text sent. A
                                        // node with a copy sends text only when the first entry of
                                        // its text list differs from the copy's.
                                        if (oldNode == null) {
                                            for (entry in config) {
                                                if (entry.key == SemanticsProperties.v) {
                                                    val newText =
                                                            ((SemanticsConfigurationKt.a(config, SemanticsProperties.v) as List<*>?)
                                                                    ?.firstOrNull() as AnnotatedString?)
                                                                    .toString()
                                                    // With no session the text is dropped without error.
                                                    // With a session, a virtual id that maps to no
                                                    // content-capture id throws.
                                                    val session = manager.c
                                                    if (session != null) {
                                                        val autofillId = session.a(virtualId)
                                                        if (autofillId == null) {
                                                            InlineClassHelperKt.c(
                                                                    "Invalid content capture ID"
                                                            )
                                                            throw NullPointerException()
                                                        }
                                                        session.c(autofillId, newText)
                                                    }
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                if (entry.key == SemanticsProperties.v) {
                                                    val oldText =
                                                            (SemanticsConfigurationKt.a(oldNode.a, SemanticsProperties.v) as List<*>?)
                                                                    ?.firstOrNull() as AnnotatedString?
                                                    val newText =
                                                            (SemanticsConfigurationKt.a(config, SemanticsProperties.v) as List<*>?)
                                                                    ?.firstOrNull() as AnnotatedString?
                                                    if (oldText != newText) {
                                                        val text = newText.toString()
                                                        val session = manager.c
                                                        if (session != null) {
                                                            val autofillId = session.a(virtualId)
                                                            if (autofillId == null) {
                                                                InlineClassHelperKt.c(
                                                                        "Invalid content capture ID"
                                                                )
                                                                throw NullPointerException()
                                                            }
                                                            session.c(autofillId, text)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Shifting by 8 brings the next slot's byte into the lowest
                                    // position.
                                    slot = slot shr 8
                                }
                                // A short final word ends the walk before the group == last check
                                // is reached.
                                if (m != 8) break
                            }
                            if (group == last) break
                            group++
                        }
                    }
                    // This runs only after every text update, so the comparisons above always read
                    // the previous run's copies. The walk below then stores a fresh copy of each
                    // current node under its id.
                    oldSemanticsNodes.d()
                    val oldSemanticsNodes2 = manager.c()
                    val oldSemanticsIds = oldSemanticsNodes2.b
                    val oldNodes = oldSemanticsNodes2.c
                    val oldMetadata = oldSemanticsNodes2.a
                    var group2 = 0
                    val last2 = oldMetadata.size - 2
                    if (last2 >= 0) {
                        while (true) {
                            var slot2 = oldMetadata[group2]
                            // This second walk uses the same byte tests as the one above, over the
                            // array c() returns now.
                            if (slot2 and (slot2.inv() shl 7) and -9187201950435737472L != -9187201950435737472L) {
                                val m2 = 8 - (group2 - last2).inv().ushr(31)
                                for (index2 in 0 until m2) {
                                    if (slot2 and 255L < 128L) {
                                        val id = (group2 shl 3) + index2
                                        val semanticsId = oldSemanticsIds[id]
                                        val node = (oldNodes[id] as SemanticsNodeWithAdjustedBounds).a
                                        oldSemanticsNodes.i(
                                            semanticsId,
                                            SemanticsNodeCopy(
                                                node,
                                                manager.c()
                                            )
                                        )
                                    }
                                    slot2 = slot2 shr 8
                                }
                                if (m2 != 8) break
                            }
                            if (group2 == last2) break
                            group2++
                        }
                    }
                    // o and p change only after both walks finish. An exception in the text pass
                    // leaves them as they were.
                    manager.o =
                            SemanticsNodeCopy(view.semanticsOwner.a(), manager.c())
                    manager.p = false
                }
            }
            28 -> {
                val defaultAnalyticsCollector = target as DefaultAnalyticsCollector
                defaultAnalyticsCollector.M(
                        defaultAnalyticsCollector.F(), 1028, ListenerEvent(3)
                )
                defaultAnalyticsCollector.f.d()
            }
            else -> {
                (target as UIManagerModule).uiImplementation.e(-1)
            }
        }
    }
}
