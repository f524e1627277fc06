/*
 * Implements seventeen callback interfaces from media, database, Firebase, React Native, search
 * view and sync libraries in one class, and each instance holds only an immutable target object
 * and an integer kind. Every callback casts target to the one type it needs and forwards to it, so
 * an instance works only through the callbacks that match what it was built with; any other
 * callback fails with ClassCastException. Where one interface method serves several uses (apply,
 * invoke, then, onUpdateProgress, onClose), kind picks the branch, and a kind that none of them
 * lists falls to that method's else branch. The adapter keeps no state of its own, but several
 * callbacks write into fields of the target or of the event object.
 */
package adapters

import android.content.Context
import android.view.Display
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.avast.android.sdk.antivirus.partner.internal.UpdateProgressListener
import com.avast.android.sdk.antivirus.update.UpdateWorker
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.UIBlock
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Track
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.base.Function
import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.UserAgentPublisher
import com.mivilin.rescuesdk.internal.comm.Terminateable
import com.mivilin.rescuesdk.internal.comm.VChannelImpl
import com.mivilin.rescuesdk.internal.deviceinfo.storage.StorageInfoCollector
import com.mivilin.rescuesdk.internal.permission.RuntimePermissionListener
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenContentSenderTask
import com.mivilin.rescuesdk.internal.streaming.whiteboard.PermissionRequestingWhiteboardDecorator
import com.bridato.syncdrive.android.model.util.LogImpl
import com.swmansion.rnscreens.CustomSearchView
import com.swmansion.rnscreens.ScreenContainer
import com.swmansion.rnscreens.ScreensShadowNode
import com.swmansion.rnscreens.SearchBarView
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackUpWorker
import com.minonia.mobilecomponents.android.clientsync.sync.legacy.LegacyClientSyncService
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda

/**
 * One adapter for many callback interfaces; [kind] picks the behaviour where an
 * interface method serves more than one use, and [target] is the object it acts on.
 */
class DispatchingAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    BinarySearchSeeker.SeekTimestampConverter,
    UpdateProgressListener,
    ActivityResultCallback<Any?>,
    SupportSQLiteOpenHelper.Factory,
    Continuation<Any?, Any?>,
    Deferred.DeferredHandler<Any?>,
    ComponentFactory<Any?>,
    com.annimon.stream.function.Function<Any?, Any?>,
    Function<Any?, Any?>,
    ObserverHandle,
    ListenerSet.Event<Any?>,
    Terminateable,
    ScreenshotProvider.OnStopListener,
    SearchView.OnCloseListener,
    UIBlock,
    XmlFullSyncParser.ProcessCommandsCallback,
    RuntimePermissionListener {

    /**
     * Keeps only loadData and discards the event time, load info, error and cancel flag; kind 17
     * routes invoke to its else branch, which copies loadData.a into the listener's v field.
     */
    constructor(
        time: AnalyticsListener.EventTime?,
        info: LoadEventInfo?,
        loadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(loadData, 17)

    /**
     * Drops the event time so media callbacks can build an adapter with the same target and kind
     * as the primary constructor.
     */
    constructor(time: AnalyticsListener.EventTime?, target: Any?, kind: Int) : this(target, kind)

    /**
     * The function is stored as a Lambda because dispose later casts target to Lambda and removes
     * it from SnapshotKt.h.
     */
    constructor(function: Function2<*, *, *>?) : this(function as Lambda<*>?, 11)

    /**
     * Multiplies timeUs by header.e and divides by one million, then passes that value with bounds
     * 0 and header.j - 1 to Util.k; for timeUs 2_000_000 and e 1000 the first argument is 2000.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        val header = target as FlacStreamMetadata
        return Util.k(
            timeUs * header.e / 1_000_000,
            0L,
            header.j - 1,
        )
    }

    /**
     * Reads the state's value each time a result arrives, so the function stored in it at delivery
     * time gets the result, not the one stored at registration.
     */
    override fun onActivityResult(result: Any?) {
        ((target as MutableState<*>).value as Function1<Any?, Any?>).invoke(result)
    }

    /**
     * The cast throws if this adapter was built with a non-lambda target.
     */
    override fun dispose() {
        val observer = target as Lambda<*>
        // The write happens while holding the SnapshotKt.c monitor; minus builds a new list, and
        // it drops only the first element equal to this observer.
        synchronized(SnapshotKt.c) {
            SnapshotKt.h = (SnapshotKt.h as Iterable<*>).minus(observer) as List<Nothing>
        }
    }

    override fun f(bool: Boolean) {
        // target is passed as a Runnable together with the flag; any non-Runnable target throws on
        // the cast.
        target.let { runnable -> PermissionRequestingWhiteboardDecorator.a(runnable as Runnable, bool) }
    }

    override fun apply(input: Any?): Any? {
        // Kind 3 returns the input track unchanged after checking that target is a
        // FragmentedMp4Extractor; any other kind passes target and the input file to
        // StorageInfoCollector.a and returns its result.
        val any = when (kind) {
            3 -> {
                val track = input as Track
                (target as FragmentedMp4Extractor)
                track
            }
            else -> StorageInfoCollector.a(target as StorageInfoCollector, input as File)
        }
        return any
    }

    override fun create(container: ComponentContainer): Any? {
        // Each dependency is fetched from the component container on each call, and the executor
        // comes from the container under the Qualified key held in target.
        return DefaultHeartBeatController(
                container.get(Context::class.java),
                (container.get(FirebaseApp::class.java)).f(),
                container.b(Qualified.a(HeartBeatConsumer::class.java)),
                container.getProvider(UserAgentPublisher::class.java),
                container.d(target as Qualified<Executor>) as Executor)
    }

    override fun execute(nativeViewHierarchyManager: NativeViewHierarchyManager) {
        // Resolves the native view by the shadow node's React tag; f is called only when that view
        // is a ScreenContainer, and any other view is left alone.
        val view = nativeViewHierarchyManager.resolveView((target as ScreensShadowNode).reactTag)
        if (view is ScreenContainer) {
            view.f()
        }
    }

    override fun processCommands(commands: Commands?, s: String?): XmlFullSyncParser.ProcessCommandsCallback.Result {
        (target as LegacyClientSyncService).handleCommands(commands)
        // PROCESSED is returned whatever the commands hold, and the string argument is not read.
        return XmlFullSyncParser.ProcessCommandsCallback.Result.PROCESSED
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        // Starts a fresh builder on the target context, copies b and c from the incoming
        // configuration and forces d and e to true, so any other setting of the incoming
        // configuration is not carried over.
        val builder = SupportSQLiteOpenHelper.Configuration.builder(context)
        builder.b = configuration.b
        builder.c = configuration.c
        builder.d = true
        builder.e = true
        return FrameworkSQLiteOpenHelperFactory().create(builder.build())
    }

    override fun invoke(event: Any?) {
        // Kinds 12 to 14 forward target to the matching Player.Listener callback; 15 to 17 treat
        // the event as a MediaMetricsListener and write into its fields.
        when (kind) {
            12 -> (event as Player.Listener).onCues(target as CueGroup)
            13 -> (event as Player.Listener).onMetadata(target as Metadata)
            14 -> (event as Player.Listener).onVideoSizeChanged(target as VideoSize)
            15 -> {
                (event as MediaMetricsListener).n = target as ExoPlaybackException
            }
            16 -> {
                val listener = event as MediaMetricsListener

                // Adds to the running totals rather than replacing them, so each event with kind
                // 16 accumulates the counters' g and e into x and y.
                listener.x += (target as DecoderCounters).g
                listener.y += (target as DecoderCounters).e
            }
            else -> {
                val listener = event as MediaMetricsListener
                listener.v = (target as androidx.media3.exoplayer.source.MediaLoadData).a
            }
        }
    }


    override fun then(task: Task<Any?>): Any? {
        // Kind 19 handles a report task; any other kind counts down the target latch once per
        // completed task and returns null.
        return when (kind) {
            19 -> {
                (target as SessionReportingCoordinator)
                // When task.p() is true, the report's file is deleted and true is returned; a
                // failed delete is logged at level 5 instead of 3 but still yields true.
                if (task.p()) {
                    val sessionReport = task.l() as CrashlyticsReportWithSessionId

                    Logger.a.a(3)
                    val reportFile = sessionReport.b()
                    if (reportFile.delete()) {
                        reportFile.path
                        Logger.a.a(3)
                    } else {
                        reportFile.path
                        Logger.a.a(5)
                    }
                    true
                } else {
                    // Otherwise the task's k() is read, a level 5 log is written and false is
                    // returned.
                    task.k()
                    Logger.a.a(5)
                    false
                }
            }
            else -> {
                (target as CountDownLatch).countDown()
                null
            }
        }
    }

    override fun onUpdateProgress(value: Long) {
        // Worked example for kind 21: value 50 gives 50 / 100 * 40 = 20, rounded 20, plus 20 gives
        // 40; values above 100 map past 60.
        when (kind) {
            // Maps 0..100 onto 20..60
            21 -> (target as UpdateProgressListener).onUpdateProgress((Math.round(value.toFloat() / 100L * 40.0f) + 20).toLong())
            else -> (target as UpdateWorker).j()
        }
    }

    override fun handle(provider: Provider<Any?>) {
        // Logs at level 3, then stores the provided CrashlyticsNativeComponent in the proxy's b
        // via set once the deferred provider is available.
        with(target as CrashlyticsNativeComponentDeferredProxy) {
            Logger.a.a(3)
            b.set(provider.get() as CrashlyticsNativeComponent)
        }
    }

    override fun a() {
        ScreenContentSenderTask.a(target as ScreenContentSenderTask)
    }

    fun updateFrameRate(display: Display?) {
        // k is set before l because l is derived from k.
        with(target as VideoFrameReleaseHelper) {
            if (display != null) {
                // A 60 Hz display gives k = 1E9 / 60 truncated to 16_666_666 and l = 16_666_666 *
                // 80 / 100 = 13_333_332.
                k = (1E9 / display.refreshRate).toLong()
                l = (k * 80) / 100
            } else {
                com.google.android.exoplayer2.util.Log.f()
                // Without a display both fields get the same sentinel value after the log call.
                k = -9223372036854775807L
                l = -9223372036854775807L
            }
        }
    }

    override fun l() {
        VChannelImpl.z(target as VChannelImpl)
    }

    override fun onClose(): Boolean {
        when (kind) {
            // Kind 6 asks the search view's own close listener Z0 first, treating a missing
            // listener as false, and returns that answer.
            6 -> {
                val searchView = target as CustomSearchView
                val onCloseListener = searchView.Z0
                val didClose = onCloseListener?.onClose() ?: false
                val backPressOverrider = searchView.b1
                // Clearing c after calling b.b() keeps a second close from calling it again until
                // c is set true elsewhere.
                if (backPressOverrider.c) {
                    backPressOverrider.b.b()
                    backPressOverrider.c = false
                }
                return didClose
            }
            else -> {
                // Any other kind passes the SearchBarView to SearchBarView.j and always reports
                // false.
                SearchBarView.j(target as SearchBarView)
                return false
            }
        }
    }

    fun startBackup(completer: CallbackToFutureAdapter.Completer<*>?): Unit {
        val worker = target as CloudSdkBackUpWorker
        (worker.log as LogImpl).log(CloudSdkBackUpWorker.TAG, "startBackup")
        // The completer is stored before runBackup starts because runBackup receives the worker
        // itself and may use that field while running.
        worker.completer = completer
        worker.backupController.runBackup(worker.backupParams, worker)
        return Unit
    }
}
