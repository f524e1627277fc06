/*
 * Defers one of four callbacks as a Runnable, chosen by kind: a synchronous activity result, a
 * cancelled result carrying an intent-send exception, a DRM session acquisition, or an IOException
 * passed to a profile writer's diagnostics. The code is passed on as the request code, the DRM
 * state or the diagnostics result code. The payload supplies the value or the listener. Both
 * target and payload are cast only in run(), so a mismatched pairing throws ClassCastException at
 * that point.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.profileinstaller.DeviceProfileWriter
import androidx.profileinstaller.ProfileInstaller
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import java.io.IOException

/**
 * Runnable that performs one of several captured actions, selected by [kind].
 */
class DispatchRunnable(private val code: Int, private val kind: Int, private val target: Any, private val payload: Any) : Runnable {

    /**
     * Fixes kind 2, so running it notifies the listener of an acquired DRM session.
     */
    constructor(
        eventDispatcher: DrmSessionEventListener.EventDispatcher,
        listener: DrmSessionEventListener,
        code: Int,
    ) : this(code, 2, eventDispatcher, listener)

    public override fun run() {
        val input = payload
        val param = code
        val thiz = target
        when (kind) {
            0 -> {
                val registry = thiz as ActivityResultRegistry
                val result = input as ActivityResultContract.SynchronousResult<*>
                // Delivers the contract's already-known value under the request code, without
                // launching anything.
                registry.dispatchResult(param, result.value)
            }
            1 -> {
                val registry = thiz as ActivityResultRegistry
                val e = input as IntentSender.SendIntentException
                // The exception is delivered as an Intent extra under the contract's
                // SEND_INTENT_EXCEPTION key, with RESULT_CANCELED as the result code.
                registry.dispatchResult(param, Activity.RESULT_CANCELED, Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e))
            }
            2 -> {
                val dispatcher = thiz as DrmSessionEventListener.EventDispatcher
                val listener = input as DrmSessionEventListener
                val mediaPeriodId = dispatcher.mediaPeriodId
                // The window index and media period id are read from the dispatcher when run()
                // executes, not when the runnable is built.
                listener.onDrmSessionAcquired(dispatcher.windowIndex, mediaPeriodId, param)
            }
            else -> {
                // Any kind above 2 lands here. The field is looked up reflectively on every run,
                // and getDeclaredField throws NoSuchFieldException if the field is absent.
                val writer = thiz as DeviceProfileWriter
                // The served profileinstaller keeps the writer's diagnostics callback private.
                val diagnostics = DeviceProfileWriter::class.java.getDeclaredField("mDiagnostics").apply { isAccessible = true }
                (diagnostics.get(writer) as ProfileInstaller.DiagnosticsCallback).onResultReceived(param, input as IOException)
            }
        }
    }
}
