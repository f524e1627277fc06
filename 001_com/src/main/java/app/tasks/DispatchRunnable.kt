/*
 * Wraps a task in a Runnable so it can be posted and run later. Each run casts target and argument
 * to the types its kind expects, so a mismatched pair throws ClassCastException. The object holds
 * no state beyond its three constructor values and may run any number of times. Kinds cover video
 * and audio dispatchers, a job finish, clipboard and PlayerView calls, React setup and root view
 * mounting, a SurfaceTexture swap, and a gateway update.
 */
package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import com.avast.android.sdk.networksecurity.partner.HnsSdk
import com.avast.android.sdk.networksecurity.partner.detection.f0_2
import com.facebook.common.logging.FLog
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactSoftExceptionLogger
import com.facebook.react.fabric.mounting.SurfaceMountingManager
import com.facebook.react.uimanager.IllegalViewOperationException
import com.facebook.react.uimanager.ReactRoot
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandlerImpl
import com.garvimex.android.avast.wifiSecurity.gateway.AvastWifiSecurityGatewayImpl

// Runs one of several deferred tasks; kind selects which one, target and argument are its inputs.
class DispatchRunnable(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : Runnable {
    override fun run() {
        // Kinds 0 through 8 are matched explicitly. Any other value, including a negative one,
        // falls to the gateway branch.
        when (kind) {
            // Kinds 1 and 0 share the same target type but differ in argument: 1 takes a String, 0
            // takes an Exception.
            1 -> (target as VideoRendererEventListener.EventDispatcher).b.c(argument as String)
            0 -> (target as VideoRendererEventListener.EventDispatcher).b.i(argument as Exception)
            // Passing false to jobFinished tells JobScheduler not to reschedule this job.
            6 -> {
                (target as JobInfoSchedulerService)
                    .jobFinished(argument as JobParameters, false)
            }
            5 -> ClipboardHandlerImpl.b(target as ClipboardHandlerImpl, argument as Context)
            7 -> PlayerView.a(target as PlayerView, argument as Bitmap)
            3 -> {
                val context = argument as ReactApplicationContext
                val manager = target as ReactInstanceManager
                // Any exception from l is handed to the manager's own handler, so it does not
                // escape run.
                try {
                    manager.l(context)
                } catch (e: Exception) {
                    manager.i.handleException(e)
                }
            }
            4 -> {
                val manager = target as SurfaceMountingManager
                val root = argument as View

                // When manager.a is true the whole branch is skipped.
                if (!manager.a) {
                    // Example: if root.id is 11 and o is 11, a soft exception is logged and the id
                    // is set again. If root.id is 5, this throws. If it is View.NO_ID, the id is
                    // assigned directly.
                    if (root.id == manager.o) {
                        ReactSoftExceptionLogger.logSoftException(
                            "SurfaceMountingManager", IllegalViewOperationException(
                                "Race condition in addRootView detected. " +
                                    "Trying to set an id of [" + manager.o + "] on the RootView, but that id has already been set. "
                            )
                        )
                    } else if (root.id != View.NO_ID) {
                        FLog.h(
                            "SurfaceMountingManager",
                            "Trying to add RootTag to RootView that already has a tag: existing tag: [%d] new tag: [%d]",
                            root.id,
                            manager.o
                        )
                        throw IllegalViewOperationException("Trying to add a root view with an explicit id already set. React Native uses the id field to track react tags and will overwrite this field. If that is fine, explicitly overwrite the id field to View.NO_ID before calling addRootView.")
                    }

                    // The view id is set before b and the call to i.a, so the root carries its tag
                    // by the time those run.
                    root.id = manager.o
                    if (root is ReactRoot) {
                        (root as ReactRoot).setRootViewTag(manager.o)
                    }
                    manager.b = true
                    manager.i.a(manager.e)
                }
            }
            2 -> {
                val view = target as SphericalGLSurfaceView

                // The old texture and surface are kept so they can be released only after
                // listeners receive the new surface.
                val oldSurfaceTexture = view.g
                val oldSurface = view.h

                val newSurfaceTexture = argument as SurfaceTexture
                val newSurface = Surface(newSurfaceTexture)
                view.g = newSurfaceTexture
                view.h = newSurface

                // Every registered listener is given the new Surface before the old pair is
                // released.
                for (surfaceListener2 in view.a) {
                    surfaceListener2.f(
                        newSurface
                    )
                }

                // The safe calls cover the first swap, when there is no earlier texture or
                // surface.
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            8 -> (target as AudioRendererEventListener.EventDispatcher).b.d(argument as String)
            else -> {
                // latestValue is assigned before the gateway is passed on, so the receiver sees
                // the new value.
                val gateway = target as AvastWifiSecurityGatewayImpl
                gateway.latestValue = argument
                (HnsSdk.b.value as f0_2).a(gateway)
            }
        }
    }
}
