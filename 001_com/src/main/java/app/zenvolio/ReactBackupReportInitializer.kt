/*
 * Once a React context is ready, hands a JavaScript device-event emitter to the backup protection
 * report manager, then later pushes the cached report records through it on the main thread.
 */
package app.zenvolio

import android.os.Handler
import android.os.Looper
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.garvimex.android.protectionreport.backup.BackupProtectionReportEmitterImpl
import com.garvimex.android.protectionreport.backup.SecureBackupProtectionReportManager

class ReactBackupReportInitializer : ReactInstanceEventListener {
    override fun onReactContextInitialized(context: ReactContext) {

        val emitter: DeviceEventManagerModule.RCTDeviceEventEmitter =
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)

        // Each new React context replaces the emitter stored on the shared manager.
        SecureBackupProtectionReportManager.emitterImpl =
            BackupProtectionReportEmitterImpl(emitter)
        SecureBackupProtectionReportManager.emitterImpl?.let {
            // The cache is read when the callback runs, 8000 ms later, not now, so records added
            // during the wait are included.
            Handler(Looper.getMainLooper()).postDelayed(
                { it.emitCache(SecureBackupProtectionReportManager.backupProtectionReportPref.getRecordsCache()) },
                8000L
            )
        }
    }
}
