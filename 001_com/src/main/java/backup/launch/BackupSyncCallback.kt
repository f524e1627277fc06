package backup.launch

import com.minonia.android.features.backup.BackUpLauncher
import com.bridato.syncdrive.android.model.nab.callback.NabCallback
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
    override fun onSyncInformation(result: NabSyncInformationImpl) {
        val launcher = launcher
        val session = backupSession

        // With pending changes, run operation 26 first; otherwise start the backup directly.
        launcher.nabUtil.syncNeeded = result.pendingContactsCount > 0
        if (result.pendingContactsCount > 0 && launcher.syncUtils.isFirstSyncRandomizeTimeOver(false)) {
            // When the config call completes, the launcher checks the permission and starts the
            // backup for this session.
            val callback = object : NabCallback {
                override fun onComplete() {
                    launcher.checkPermissionAndStartBackup(session)
                }
            }
            val request = HashMap<Any, Any>()
            request.put("appInForeground", false)
            request.put("type", "config")
            // The cast assumes the factory is WlNabSyncServiceHandlerFactoryImpl. Any other type
            // throws ClassCastException.
            val factory = launcher.nabSyncServiceHandlerFactory as WlNabSyncServiceHandlerFactoryImpl
            val serviceHandler = WlNabSyncServiceHandlerImpl(factory.log, callback)
            // Service call 26 is made as a background config request, and its result goes to the
            // callback holding the launcher and session.
            serviceHandler.handleServiceCall(26, request)
        } else {
            launcher.checkPermissionAndStartBackup(session)
        }
    }
}
