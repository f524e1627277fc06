package com.minonia.mobilecomponents.android.clientsync.managers

import android.app.Application
import android.content.SyncResult
import android.os.Bundle
import com.garvimex.android.minonia.scheduler.SNCRNotificationConfigurator
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent
import com.minonia.mobilecomponents.android.clientsync.observables.ClientSyncObservable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the observers of a repository's sync manager hear while the sync adapter runs a sync. */
@RunWith(RobolectricTestRunner::class)
class ClientSyncManagerTest {

    @Test
    fun theStartOfASyncReachesObserversAsProgress() {
        val app: Application = RuntimeEnvironment.getApplication()
        val c = DaggerCloudSdkComponent.builder().application(app)
            .notificationBuildService(SNCRNotificationConfigurator().apply { application = app })
            .debuggable(false).build() as DaggerCloudSdkComponent
        val manager = c.clientSyncManagerFactoryProvider.get().create("SyncDrive")
        val heard = mutableListOf<String>()
        val observer = object : ClientSyncObservable {
            override fun onSyncError(clientSyncManager: ClientSyncManager, module: List<Long>, modulesFailed: List<Exception>) { heard += "error" }
            override fun onSyncFinished(clientSyncManager: ClientSyncManager, modules: List<Long>) { heard += "finished" }
            override fun onSyncProgress(clientSyncManager: ClientSyncManager, module: List<Long>, isSlowSync: Boolean, processedItems: Long, totalItems: Long) { heard += "progress" }
        }
        manager.addObserver(observer)
        val helper = c.syncAdapterHelperProvider.get()
        helper.addObserver(manager)

        // A sync of a repository this adapter leaves alone: it only reports that the sync started.
        helper.startSync(Bundle().apply {
            putString("repository_name", "SyncDrive")
            putString("vault_sync_url", "https://vault.example/")
        }, SyncResult())

        assertEquals(listOf("progress"), heard)
    }
}
