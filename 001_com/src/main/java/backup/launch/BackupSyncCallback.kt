package backup.launch

import com.minonia.android.features.backup.BackUpLauncher
import com.minonia.android.features.backup.`BackUpLauncher$startBackupFromAlarm$1$nabCallback$1`
import com.minonia.mobilecomponents.android.backup.BackupSession
import com.minonia.nab.sync.NabSyncInformationImpl
import com.minonia.nab.sync.NabSyncInformationResult
import com.minonia.nab.vox.sdk.WlNabSyncServiceHandlerFactoryImpl
import com.minonia.nab.vox.sdk.WlNabSyncServiceHandlerImpl

/** Sync-information callback used when a backup is started from an alarm. */
class BackupSyncCallback(
    launcher: BackUpLauncher,
    backupSession: BackupSession,
) : NabSyncInformationResult {
    val launcher = launcher
    val backupSession = backupSession

    /**
     * syncNeeded is recorded before the sync permission check. It reflects pending changes even
     * when the backup starts directly.
     */
    override fun onResult(result: NabSyncInformationImpl) {
        val launcher = launcher
        val session = backupSession

        // With pending changes, run operation 26 first; otherwise start the backup directly.
        launcher.nabUtil.syncNeeded = result.changeCount > 0
        if (result.changeCount > 0 && launcher.syncUtils.isSyncAllowed(false)) {
            val callback = `BackUpLauncher$startBackupFromAlarm$1$nabCallback$1`(launcher, session)
            val request: MutableMap<String, Any> = HashMap()
            request.put("appInForeground", false)
            request.put("type", "config")
            // The cast assumes the factory is WlNabSyncServiceHandlerFactoryImpl. Any other type
            // throws ClassCastException.
            val factory = launcher.nabSyncServiceHandlerFactory as WlNabSyncServiceHandlerFactoryImpl
            val serviceHandler = WlNabSyncServiceHandlerImpl(factory.context, callback)
            // Service call 26 is made as a background config request, and its result goes to the
            // callback holding the launcher and session.
            serviceHandler.handleServiceCall(26, request)
        } else {
            launcher.checkPermissionAndStartBackup(session)
        }
    }
}
