package app.session

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.mivilin.rescuesdk.internal.app.PackageNameRetrieverService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Lets a session's SDK bind its package name service, as a device binds a declared service of the
 * app's own process (Robolectric otherwise connects a bind with no binder).
 */
fun bindPackageNameService(app: Application) {
    val service = Robolectric.buildService(PackageNameRetrieverService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, PackageNameRetrieverService::class.java), service.onBind(Intent()))
}

/**
 * Ends the Rescue session that a test's camera session screen started, as the code ends it (the
 * manager's disconnect), and lets the SDK's own threads finish (they bind the package name
 * service and post to the main looper) before the next test starts.
 */
fun endRescueSession(manager: ZaltaRoManager) {
    idleUntil { manager.session != null || manager.supportMode == null }
    manager.disconnect()
    idleUntil {
        Thread.getAllStackTraces().none { (thread, frames) ->
            thread != Thread.currentThread() && frames.any { it.className.startsWith("com.mivilin.rescuesdk") }
        }
    }
}

/** Runs the main looper until [done] holds, for at most 20 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done() || System.currentTimeMillis() > end) return
        Thread.sleep(20)
    }
}
