/*
 * Routes callbacks from many unrelated libraries through one object. Each interface method casts
 * the captured first and second values to the types its variant needs, then either forwards to a
 * handler method or does the work inline. The kind field is read only in execute and
 * processCommands2, which each hold two variants; every other method ignores it. Nothing is
 * checked at construction, so a mismatched first or second surfaces as a ClassCastException only
 * when that callback fires.
 */
package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.annimon.stream.function.Function
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.zzd
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import com.ibits.react_native_in_app_review.AppReviewModule
import com.mivilin.rescuesdk.api.session.Session
import com.mivilin.rescuesdk.api.session.SessionFactory
import com.mivilin.rescuesdk.api.session.config.SessionConfig
import com.mivilin.rescuesdk.internal.eventbus.ProducerEventDispatcher
import com.mivilin.rescuesdk.internal.session.ws.adapter.DataListener
import com.mivilin.rescuesdk.internal.session.ws.adapter.TrafficCounterWebSocketAdapter
import com.bridato.syncdrive.android.model.util.LogImpl
import com.swmansion.reanimated.keyboardObserver.ReanimatedKeyboardEventListener
import com.minonia.mobilecomponents.android.clientsync.migration.NodeIdMigrator
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.ResumableClientSyncService
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import app.session.ZaltaRoManager
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Date
import java.util.HashMap

/**
 * Callback shared by several listeners and continuations; [kind] picks the variant for
 * callbacks that have more than one, [first] and [second] hold the captured values.
 */
class DispatchCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function<@JvmWildcard Any?, @JvmWildcard Any?>,
    Continuation<@JvmWildcard Any?, @JvmWildcard Any?>,
    SuccessContinuation<@JvmWildcard Any?, @JvmWildcard Any?>,
    OnCompleteListener<@JvmWildcard Any?>,
    DataListener,
    ComponentFactory<Any?>,
    OnApplyWindowInsetsListener,
    TransportScheduleCallback,
    SynchronizationGuard.CriticalSection<Any?>,
    SessionFactory.SessionCreationCallback,
    XmlFullSyncParser.ProcessCommandsCallback {

    /**
     * Passes the reflected method, with the dispatcher in first and the value in second, to
     * ProducerEventDispatcher.validateHandler and returns its result unchanged.
     */
    override fun apply(method: Any?): Any? =
        ProducerEventDispatcher.validateHandler(
            first as ProducerEventDispatcher,
            second,
            method as Method,
        )

    /**
     * Each received buffer goes to TrafficCounterWebSocketAdapter.e together with the adapter in
     * first and the DataListener in second.
     */
    override fun b(buffer: ByteBuffer) =
        TrafficCounterWebSocketAdapter.e(first as TrafficCounterWebSocketAdapter, second as DataListener, buffer)

    /**
     * Passes both the view captured in second and the view the insets arrived on to
     * ReanimatedKeyboardEventListener.c, and returns whatever insets it produces.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        ReanimatedKeyboardEventListener.c(first as ReanimatedKeyboardEventListener, second as View, view, insets)

    override fun create(container: ComponentContainer): Any? {
        val name = first as String
        val component = second as Component<*>
        // Wraps the component's creation in a trace section named after it.
        try {
            Trace.beginSection(name)
            return component.f.create(container)
        } finally {
            // Because endSection sits in the finally block, begin and end stay paired even when
            // the factory throws.
            Trace.endSection()
        }
    }

    override fun execute(): Any? {
        when (kind) {
            // Kind 11 deletes from the store reached through the Uploader in first. Every other
            // kind makes one call on a store per map entry instead.
            11 -> {
                val store = (first as Uploader).c as SQLiteEventStore
                val ids = second as Iterable<Nothing>
                // An empty id collection skips the statement entirely, so a DELETE with an empty
                // IN list is never compiled.
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + SQLiteEventStore.q(ids)
                    store.b().compileStatement(sql).execute()
                }
            }
            else -> {
                val uploader = first as Uploader
                // Each entry's value is cast to Int and widened to Long, then passed with the
                // INVALID_PAYLOD reason and the String key; a non-Int value or non-String key
                // throws ClassCastException mid-loop, after earlier entries were already handled.
                for ((key, value) in second as HashMap<*, *>) {
                    (uploader.i as SQLiteEventStore)
                        .o((value as Int).toLong(), LogEventDropped.Reason.INVALID_PAYLOD, key as String)
                }
            }
        }
        // Both branches work only through side effects and return null.
        return null
    }

    /**
     * Ignores the incoming result. Under the client's lock it assigns a completed task holding the
     * container from second to the client's c field, then returns a second completed task with the
     * same container.
     */
    override fun then(result: Any?): Task<Any?> {
        val client = first as ConfigCacheClient
        val container = second as ConfigContainer
        synchronized(client) {
            client.c = Tasks.forResult(container)
        }
        return Tasks.forResult<Any?>(container)
    }

    /**
     * Writes a fetch status into the metadata and returns the task unchanged. When task.p() is
     * true, it writes status -1 and the fetch time taken from second. Otherwise a throttling
     * exception writes 2, any other non-null error writes 1, and a null error writes nothing.
     */
    override fun then(task: Task<Any?>): Any? {
        val handler = first as ConfigFetchHandler
        val fetchTime = second as Date
        if (task.p()) {
            val metadata: ConfigMetadataClient = handler.h
            // All three status writes run while holding the same metadata.b lock.
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
            }
        } else {
            val error = task.k()
            if (error != null) {
                if (error is FirebaseRemoteConfigFetchThrottledException) {
                    val metadata: ConfigMetadataClient = handler.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadata: ConfigMetadataClient = handler.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }

    /**
     * Forwards the completed task to AppReviewModule.b with the module in first and the value in
     * second.
     */
    override fun onComplete(task: Task<Any?>) =
        AppReviewModule.b(first as AppReviewModule, second as zzd, task)

    /**
     * Exactly one call is made per schedule: c receives a non-null error, otherwise d receives the
     * report in second.
     */
    override fun onSchedule(error: Exception?) {
        if (error != null) (first as TaskCompletionSource<Any?>).c(error)
        else (first as TaskCompletionSource<Any?>).d(second as CrashlyticsReportWithSessionId)
    }

    /**
     * Both variants return PROCESSED no matter what the branch does; an exception from either
     * propagates instead of producing a result.
     */
    override fun processCommands2(
        commands: Commands,
        token: String?,
    ): XmlFullSyncParser.ProcessCommandsCallback.Result {
        val result = XmlFullSyncParser.ProcessCommandsCallback.Result.PROCESSED
        when (kind) {
            // Kind 0 logs the sizes of all three command lists but migrates only the store-file
            // list, against the database in second.
            0 -> {
                val migrator = first as NodeIdMigrator
                val database = second as SQLiteDatabase
                (migrator.log as LogImpl).d(
                    NodeIdMigrator.TAG,
                    "processCommands(deletes: %d, files: %d, folders: %d)",
                    commands.deleteList.size,
                    commands.storeFileList.size,
                    commands.storeFolderList.size,
                )
                migrator.migrateStoreFiles(database, commands.storeFileList)
            }
            else -> {
                val service = first as ResumableClientSyncService
                val repository = second as LocalRepository
                // Only the first token seen for the repository is kept.
                if (repository.syncToken == null) {
                    if (token != null) {
                        service.saveSyncToken(repository.id, token)
                    }
                    // When the token is null, syncToken stays null, so a later batch can still
                    // record the first real token; a non-null token is saved by repository id
                    // before it is cached.
                    repository.syncToken = token
                }
                // The sync counter is reset to 0 before every batch is handed to handleCommands.
                service.syncState.counter = 0
                service.handleCommands(commands)
            }
        }
        return result
    }

    /**
     * The session is stored and registered on its event bus before connect is called, and the pin
     * in second builds the connection config.
     */
    override fun onSessionCreated(session: Session) {
        val manager = first as ZaltaRoManager
        val pin = second as String
        manager.session = session
        session.eventBus.add(manager)
        session.connect(SessionConfig.createWithPinCode(pin))
    }
}
