/*
 * Writes server-assigned node ids into the local file table, one repository at a time. canMigrate
 * checks that no known repository still has a syncVersion below 1. fetchNodeIds then requests a
 * full sync limited to node ids and hands each batch of parsed StoreFile entries to storeNodeIds.
 * storeNodeIds updates rows in place through one UPDATE statement kept on the shared
 * syncAdapterHelper.statementProvider, so every call against it must use the same database
 * connection.
 */
package com.minonia.mobilecomponents.android.clientsync.migration

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.extensions.splitPath
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvSyncRequestBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile
import java.io.IOException
import javax.inject.Provider
import org.xmlpull.v1.XmlPullParserException

class NodeIdMigrator(
    val featureManagerProvider: Provider<*>,
    val clientSyncConfigurable: ClientSyncConfigurable,
    val syncAdapterHelper: SyncAdapterHelper,
    private val dvApiProvider: Provider<DvApi>,
    val preferenceManager: PreferenceManager,
    val log: Log,
    private val dvSyncRequestBuilder: DvSyncRequestBuilder,
    private val authorizationToken: Provider<String>,
    val syncRepositoriesReader: SyncRepositoriesReader,
) {
    var migrationStarted = false
    var migrationFinished = false

    /**
     * Sets nodeId on the row matched by parent path and name for each entry. An empty list does
     * nothing. If no row matches, executeUpdateDelete changes nothing and no error is raised.
     */
    fun storeNodeIds(database: SQLiteDatabase, storeFiles: List<StoreFile>) {
        val storeFilesSize = storeFiles.size
        if (storeFilesSize > 0) {
            log.a(TAG, "processStoreFiles: %d", storeFilesSize)
            for (file in storeFiles) {
                log.a(TAG, "storeNodeIds, path=${file.path}, nodeId=${file.nodeId}")
                val statementProvider = syncAdapterHelper.statementProvider
                // The update statement is compiled once and reused for every file
                if (statementProvider.sQLiteStatement == null) {
                    statementProvider.sQLiteStatement =
                        database.compileStatement("UPDATE file SET nodeId=? WHERE parentPath=? AND name=?")
                }
                val statement = syncAdapterHelper.statementProvider.sQLiteStatement as SQLiteStatement
                // Clears the values bound for the previous file, so each update binds only its own
                // values.
                statement.clearBindings()
                // Pre-incrementing from 0 binds nodeId to 1, parent path to 2 and name to 3, the
                // order of the placeholders in the UPDATE text.
                var index = 0
                statement.bindString(++index, file.nodeId)
                // The first part of the split path fills parentPath and the second fills name.
                with(file.path.splitPath()) {
                    statement.bindString(++index, first)
                    statement.bindString(++index, second)
                    statement.executeUpdateDelete()
                }
            }
        }
    }

    /**
     * Returns false at the first repository that exists locally with syncVersion below 1.
     * Repositories with no local entry are skipped. For A (syncVersion 1) and B (syncVersion 0), A
     * is logged as already migrated and B returns false. An empty list returns true.
     */
    fun canMigrate(database: SQLiteDatabase, repositories: List<Repository>): Boolean {
        repositories.forEach { repository ->
            syncRepositoriesReader.findRepositoryByName(
                database,
                repository.name
            )?.let { repository ->
                if (repository.syncVersion < 1) {
                    return false
                } else {
                    log.a(
                        TAG,
                        "${repository.name} already migrated"
                    )
                }
            }
        }
        return true
    }

    @Throws(IOException::class)
    fun fetchNodeIds(database: SQLiteDatabase, repositoryName: String): Boolean {
        // Runs a blocking full-sync GET with view=NodeIdOnly. An IOException thrown here is not
        // caught and reaches the caller.
        val inputStream = dvApiProvider.get().fullSyncGet(
            dvSyncRequestBuilder.getSyncUrl(
                clientSyncConfigurable.baseUrl,
                clientSyncConfigurable.userUid,
                repositoryName,
                true
            ),
            dvSyncRequestBuilder.getSyncHeaders(
                "",
                @Suppress("UNCHECKED_CAST") (authorizationToken as Provider<String?>),
                true
            ),
            mapOf("view" to "NodeIdOnly")
        ).execute()

        // On a non-successful response the body is not read and the method returns false.
        if (inputStream.isSuccessful) {
            try {
                val body = inputStream.body()
                val fullSync = XmlFullSyncParser(
                    dvSyncRequestBuilder.converter,
                    dvSyncRequestBuilder.log,
                    body?.byteStream(),
                    object : XmlFullSyncParser.ProcessCommandsCallback {
                        // The parser may deliver commands in batches, and each non-null batch is
                        // stored as soon as it arrives. A null batch is reported as IGNORED.
                        override fun processCommands2(commands: Commands?, newETag: String?) =
                            if (commands == null) {
                                XmlFullSyncParser.ProcessCommandsCallback.Result.IGNORED
                            } else {
                                storeNodeIds(database, commands.storeFileList)
                                XmlFullSyncParser.ProcessCommandsCallback.Result.PROCESSED
                            }
                    },
                    null
                ).parse()
                // Entries left in the object returned by parse are stored too. A null result adds
                // nothing.
                fullSync?.let { storeNodeIds(database, it.storeFileList) }
            } catch (pe: XmlPullParserException) {
                log.b(TAG, "parseException ", pe)
                return false
            }
            return true
        }
        return false
    }

    companion object {
        const val TAG = "NodeIdMigrator"
    }
}
