/*
 * Runs a vault sync from a request bundle. startSync either syncs one hidden repository straight
 * into its own database, or fetches the server's repository list with an asynchronous Retrofit
 * call whose callback hands the list to syncRepositories. syncRepositories deletes local
 * repositories the server no longer lists, in one transaction. It then gives each server
 * repository a resumable or legacy sync service for a full sync or a content sync, or only
 * refreshes usage and attributes when the ETags match. After that it runs a node id migration
 * step, gated by a feature flag and the version in the Accept header, and drops cached SQLite
 * statements. Progress, success and stop reach the registered observers and the weakly held client
 * through notifyObservers; a success or stop notice also empties the observer list.
 */
package com.minonia.mobilecomponents.android.clientsync

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.OperationApplicationException
import android.content.SyncResult
import android.content.SyncStats
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.RemoteException

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl
import com.minonia.android.clientsync.implementation.RepositoryManagerHelperImpl
import com.minonia.android.util.ComparableVersion
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.RecoverPrivateFolderRepositoryUsageHelper
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase
import com.minonia.mobilecomponents.android.clientsync.migration.NodeIdMigrator
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase
import com.minonia.mobilecomponents.android.clientsync.recovery.SyncRecoveryHelper
import com.minonia.mobilecomponents.android.clientsync.sqlite.SQLiteStatementProvider
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriter
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryInserts
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryUpdates
import com.minonia.mobilecomponents.android.clientsync.sync.AbstractClientSyncService
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceableBuilder
import com.minonia.mobilecomponents.android.clientsync.sync.legacy.LegacyClientSyncService
import com.minonia.mobilecomponents.android.clientsync.sync.legacy.LegacyClientSyncServiceBuilder
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.ResumableClientSyncService
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.ResumableClientSyncServiceBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvSyncRequestBuilder
import com.minonia.mobilecomponents.android.clientsync.util.ContentValuesBuilder
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutor
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutorFactory
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.snc.model.config.DigitalVault
import com.minonia.mobilecomponents.android.snc.model.config.DvSync
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.text.TextUtils

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.text.ParseException

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

import org.xmlpull.v1.XmlPullParserException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class SyncAdapterHelper @Inject constructor(
  val contentResolver: ContentResolver,
  val clientSyncConfigurable: ClientSyncConfigurable,
  val log: Log,
  val vaultDatabase: VaultDatabase,
  val privateVaultDatabaseProvider: Provider<PrivateVaultDatabase>,
  val secureVaultDatabaseProvider: Provider<SecureVaultDataBase>, 
  val vaultContract: VaultContract, val intentFactory: IntentFactory,
  val textUtils: TextUtils, preferenceManager: PreferenceManager,
  val dvApiProvider: Provider<DvApi>, val syncRecoveryHelper: SyncRecoveryHelper,
  val privateFolderSyncHelper: PrivateFolderSyncHelper,
  val recoverPrivateFolderRepositoryUsageHelper: RecoverPrivateFolderRepositoryUsageHelper,
  val sqliteBulkTransactionExecutorFactory: SqliteBulkTransactionExecutorFactory,
  val context: Context, 
  @Named("PersonalCloudTokenProvider") val authorizationTokenProvider: Provider<String>,
  val featureManagerProvider: Provider<FeatureManager>,
  builder: DvSyncRequestBuilder,
  val syncRepositoriesWriterBuilderProvider: Provider<SyncRepositoriesWriterBuilder>,
  val syncRepositoryInserts: SyncRepositoryInserts,
  val syncRepositoryUpdates: SyncRepositoryUpdates,
  val syncRepositoriesReader: SyncRepositoriesReader,
  val clientSyncServiceableBuilder: ClientSyncServiceableBuilder
) {

  /**
   * Procedure applied to each party by notifyObservers. apply always receives a SyncObservable and
   * never uses T, so lambdas such as { it.notifySyncStopped() } convert to it directly.
   */
  fun interface Predicate<T> {
    fun apply(observable: SyncObservable)
  }

  /**
   * Retrofit callback for the repository list request. It keeps the SyncResult, bundle and request
   * id of the startSync call that made the request, so the asynchronous response is reported as
   * part of that same request. The Intent argument is accepted but not kept.
   */
  @Suppress("ExtractKtFiles")
  inner class PostServerRepositoriesSyncCallback(
    val syncResult: SyncResult,
    ignored: Intent,
    val requestBundle: Bundle,
    val requestId: String?
  ) : Callback<Repositories> {
    override fun onResponse(call: Call<Repositories>, response: Response<Repositories>) {
      // Only a successful HTTP response reaches the database. A null body or null list becomes an
      // empty list, and syncRepositories then deletes every local repository row, because none of
      // them is matched by a server name.
      if (response.isSuccessful) {
        val repositories: Repositories? = response.body()
        val repositoryList: List<Repository> = repositories?.getRepositoryList()
            ?: ArrayList(0)
        log.debug(TAG, "get repositories is succesful , size :  %d", repositoryList.size)
        try {
          val database = vaultDatabase.writableDatabase
          // With no writable database, both the sync and the change notification are skipped, but
          // the completeness check below still runs.
          if (database != null) {
            syncRepositories(database, syncResult, repositoryList, null)
            val notificationUri = vaultContract.getBaseUri()
            // Tells content observers registered on the vault base URI that rows changed. The
            // false argument asks for no network sync.
            contentResolver.notifyChange(notificationUri, null, false)
          }
          // Success is sent only when isSyncComplete finds no unfinished repository. Otherwise
          // this callback sends nothing, and the observers stay on the progress notice they
          // already got.
          if (isSyncComplete(database, repositoryList)) {
            notifySyncSucceeded(
                syncResult.stats,
                requestBundle.getBoolean(
                    VAULT_SYNC_TO_REFRESH_UI,
                    false
                ), requestId
            )
          }
        } catch (throwable: Throwable) {
          // Any throwable from the database work or the success notice, including
          // ExceptionInInitializerError from a builder check, is classified by handleSyncError.
          handleSyncError(throwable, syncResult, requestId, requestBundle)
        }
      } else if (401 == response.code()) {
        log.debug(TAG, "just returning when there is 401 Token expiry")
        return
      } else {
        // Any other unsuccessful code takes the null-throwable branch of handleSyncError, which
        // logs it and reports a stopped sync.
        handleSyncError(null, syncResult, requestId, requestBundle)
      }
    }

    override fun onFailure(call: Call<Repositories>, throwable: Throwable) {
      // Failures Retrofit reports without a response, such as network errors, are classified the
      // same way as exceptions from the database work.
      handleSyncError(throwable, syncResult, requestId, requestBundle)
    }
  }

  /** A party told of a sync's progress, end and stop (a ClientSyncManager). */
  interface SyncObservable {
    /**
     * From this class it is called only by notifySyncSucceeded, with the sum of deletes, inserts
     * and updates, a failure count of 0, false for moreUpdates, and the request id as extras.
     */
    fun notifySyncCompleted(totalCount: Long, failureCount: Long, moreUpdates: Boolean, extras: String?)

    /**
     * Sent once at the start of each startSync, without clearing the observer list.
     */
    fun notifySyncProgress()

    /**
     * Sent by handleSyncError for every failure except IllegalStateException, and the observer
     * list is cleared as it is sent.
     */
    fun notifySyncStopped()
  }

  /**
   * Registered parties, newest last. A clearing notification removes each one as it is told, so an
   * observer hears the end of one sync and must call addObserver again to hear the next. Null
   * entries are allowed by the type and are skipped.
   */
  val observers: ArrayList<SyncObservable?> = ArrayList()

  /** The manager that last asked for a sync; it hears every notification besides the observers. */
  var client: WeakReference<SyncObservable>? = null

  /**
   * Built eagerly with this helper passed in, so the migrator can reach notifyObservers. The
   * migration itself runs inline near the end of syncRepositories, under the migrator's monitor.
   */
  val nodeIdMigrator = NodeIdMigrator(
    featureManagerProvider,
    clientSyncConfigurable, this, dvApiProvider, preferenceManager, log, builder,
      authorizationTokenProvider, syncRepositoriesReader
  )

  /**
   * Leaves the header out when the value is null or empty, so no blank header is sent. The !!
   * holds because isEmpty returns false only for a non-null, non-empty value.
   */
  fun addHeader(headerKey: String, headerValue: String?, map: HashMap<String, String>) {
    if (!android.text.TextUtils.isEmpty(headerValue)) {
      map[headerKey] = headerValue!!
    }
  }

  /**
   * Copies up to seven headers, using each header name as its bundle key. For example, a bundle
   * holding only "Accept" and "Authorization" yields a two-entry map.
   */
  fun buildHeaders(databundle: Bundle): HashMap<String, String> {
    val headerMap = HashMap<String, String>()
    addHeader(HEADER_X_CLIENT_PLATFORM, databundle.getString(HEADER_X_CLIENT_PLATFORM), headerMap)
    addHeader(
        HEADER_X_CLIENT_IDENTIFIER,
        databundle.getString(HEADER_X_CLIENT_IDENTIFIER),
        headerMap
    )
    addHeader(HEADER_USER_AGENT, databundle.getString(HEADER_USER_AGENT), headerMap)
    addHeader(HEADER_ACCEPT, databundle.getString(HEADER_ACCEPT), headerMap)
    addHeader(HEADER_AUTHORIZATION, databundle.getString(HEADER_AUTHORIZATION), headerMap)
    addHeader(HEADER_FEATURE_CODE, databundle.getString(HEADER_FEATURE_CODE), headerMap)
    addHeader(HEADER_CONNECTION, databundle.getString(HEADER_CONNECTION), headerMap)
    return headerMap
  }
  /**
   * Refreshes the auth token if needed, then enqueues the list call and returns at once. All
   * database work and notices happen later in PostServerRepositoriesSyncCallback.
   */
  fun fetchRepositories(syncResult: SyncResult, syncStartedIntent: Intent, databundle: Bundle, requestId: String?, headerMap: HashMap<String, String>) {
    try {
      ((clientSyncConfigurable as ClientSyncConfigurableImpl).authenticationManager as ATPAuthenticationManagerImpl)
          .getAuthTokenIfNeeded()
      // If there is still no short-lived token after the refresh, no request is made and the sync
      // is reported as stopped.
      if (!android.text.TextUtils.isEmpty(clientSyncConfigurable.getShortLivedToken())) {
        // startSync calls this only after checking that this URL is non-empty.
        val syncUrl = databundle.getString(VAULT_SYNC_URL)
        val callback = dvApiProvider
          .get()
          .listRepositories(syncUrl, headerMap)
        callback.enqueue(
            PostServerRepositoriesSyncCallback(
                syncResult,
                syncStartedIntent,
                databundle,
                requestId
            )
        )
      } else {
        handleSyncError(null, syncResult, requestId, databundle)
      }
    } catch (throwable: Throwable) {
      handleSyncError(throwable, syncResult, requestId, databundle)
    }
  }

  /**
   * Tells the weakly held client first, unless it is also a registered observer, so no party is
   * told twice; a client already reclaimed by GC is skipped. The observers are then walked from
   * last to first, so removeAt(i - 1) drops the current entry without shifting the ones still to
   * visit. Example: three observers with clear true are told at indexes 2, 1 and 0, leaving an
   * empty list. The log message is written once per observer.
   */
  @Synchronized
  fun notifyObservers(observableProcedure: Predicate<SyncObservable>, clear: Boolean, logMessage: String) {
      client?.get()?.let { if (!observers.contains(it)) observableProcedure.apply(it) }
      var i: Int = observers.size
      while (i > 0) {
          val observable = observers[i - 1]
          if (clear) {
            observers.removeAt(i - 1)
          }
          if (observable != null) {
            observableProcedure.apply(observable)
          }
          log.debug(TAG, logMessage)
          i--
      }
  }

  /**
   * Picks a log level and message by exception type. When matches the first branch that fits, so
   * MalformedURLException, which is an IOException, must stay above the IOException branch.
   * Remote, OperationApplication and any unlisted throwable set databaseError; a null throwable, a
   * malformed URL, a parse error or an IO error is only logged. Every case except
   * IllegalStateException ends with a clearing stopped notice.
   */
  fun handleSyncError(
      throwable: Throwable?,
      syncResult: SyncResult,
      requestId: String?,
      options: Bundle
  ) {
    when (throwable) {
      null -> {
        log.warn(TAG, "Repositories could not be fetched")
      }
      is MalformedURLException -> {
        log.error(TAG, "Feed URL is malformed ", throwable)
      }
      is XmlPullParserException, is ParseException -> {
        log.warn(TAG, "Error parsing feed: %s, %s", throwable.toString(), throwable)
      }
      is IOException -> {
        log.warn(TAG, "Error reading from network: %s, %s", throwable.toString(), throwable)
      }
      is RemoteException, is OperationApplicationException -> {
        log.error(TAG, "Error updating database: %s", throwable, throwable.toString())
        // SyncResult counts databaseError as a hard error.
        syncResult.databaseError = true
      }
      is IllegalStateException -> {
        // Reported to the observers as a successful sync
        log.error(TAG, "Exception at : %s", throwable, throwable.toString())
        // Reported as completed, using whatever counts the stats hold so far. The return skips the
        // stopped notice below.
        notifySyncSucceeded(
            syncResult.stats,
            options.getBoolean(VAULT_SYNC_TO_REFRESH_UI, false),
            requestId
        )
        return
      }
      else -> {
        log.error(TAG, "Error updating database: %s", throwable, throwable.toString())
        syncResult.databaseError = true
      }
    }
    // Because this clears the list, observers must register again after a failed sync.
    notifyObservers({ it.notifySyncStopped() }, true, "Network synchronization failed")
  }

  /**
   * Syncs one hidden repository into its own database, not the vault database.
   */
  fun syncPrivateRepository(
      syncResult: SyncResult,
      repoName: String,
      requestId: String?,
      vaultSyncToRefreshUI: Boolean
  ) {
    val sqLiteDatabase: SQLiteDatabase?
    val repositories: List<Repository>?

    sqLiteDatabase = if (featureManagerProvider.get().isFeatureEnabled(FeatureIdentifier(PRIVATE_FOLDER_IN_SECURE_CONTAINER_FEATURE_ID)) && repoName.equals(
            SECURE_REPO_NAME,
            ignoreCase = true
          )
      ) {
      // The secure vault database is used only when the secure-container feature is on and the
      // name equals SECURE_REPO ignoring case. Every other case, including SECURE_REPO with the
      // feature off, uses the private vault database.
      secureVaultDatabaseProvider.get().writableDatabase
    } else {
        privateVaultDatabaseProvider.get().writableDatabase
    }
    if (sqLiteDatabase != null) {
      // An empty list skips syncRepositories entirely. It then passes isSyncComplete, so success
      // is reported without any database change.
      repositories = privateFolderSyncHelper.fetchPrivateRepository(repoName)
      if (!repositories.isEmpty()) {
        try {
          syncRepositories(
              sqLiteDatabase, syncResult, repositories, recoverPrivateFolderRepositoryUsageHelper
          )
        } catch (clientSyncException: ClientSyncException) {
          // Only the pair of primary code 404 and secondary code 2100 is handled here: a
          // difference in either code rethrows to startSync, which reports the exception through
          // handleSyncError.
          if (404 != clientSyncException.primaryCode || Integer.parseInt("2100") != clientSyncException.secondaryCode) {
            // do not handle any other exception
            throw clientSyncException
          }
          // create the repository on server if not present
          val repositoryQuery = ClientSyncItemRepositoryQuery()
          val notificationAttribute = ClientAttribute()
          notificationAttribute.setName("NOTIFICATION_NEEDED")
          notificationAttribute.setContent("true")
          val attributes = ArrayList<ClientAttribute>()
          attributes.add(notificationAttribute)
          repositoryQuery.attributes = attributes
          repositoryQuery.name = repoName
          repositoryQuery.type = "HID"
          val repositoryManagerHelper =
            privateFolderSyncHelper.repositoryManagerProvider.get() as RepositoryManagerHelperImpl
          val itemRepositoryQuery = ItemRepositoryQuery()
          itemRepositoryQuery.setName(repositoryQuery.name)
          itemRepositoryQuery.setRepoList(repositoryQuery.repoList)
          itemRepositoryQuery.setType(repositoryQuery.type)
          val queryAttributes = repositoryQuery.attributes
          if (queryAttributes != null && !queryAttributes.isEmpty()) {
            itemRepositoryQuery.setAttributes(repositoryQuery.attributes)
          }
          // Runs synchronously on this thread. An exception thrown here escapes this catch block
          // and reaches startSync's catch.
          val createdRepository: Repository =
            (repositoryManagerHelper.repositoryManager as RepositoryManagerImpl).create(itemRepositoryQuery)
          privateFolderSyncHelper.log.debug(
              PrivateFolderSyncHelper.TAG,
              "Private Repo created : " + createdRepository.getName()
          )
          // Stores only the name column. With CONFLICT_REPLACE, a row that breaks a uniqueness
          // constraint is replaced rather than rejected. insertWithOnConflict returns -1 on error,
          // so numInserts grows only when a row was written.
          val contentValuesBuilder = ContentValuesBuilder()
          contentValuesBuilder.contentValues.put("name", createdRepository.getName())
          if (-1L != sqLiteDatabase.insertWithOnConflict(
                "repository", null, contentValuesBuilder.contentValues, SQLiteDatabase.CONFLICT_REPLACE
              )
          ) {
            syncResult.stats.numInserts++
          }
        }
      }
    } else {
      repositories = null
    }
    // repositories is null only when no database was opened, and then success is reported at once.
    // Otherwise success waits for isSyncComplete; after the create path it checks the same fetched
    // list.
    if (repositories == null || isSyncComplete(sqLiteDatabase, repositories)) {
      notifySyncSucceeded(syncResult.stats, vaultSyncToRefreshUI, requestId)
    }
  }

  /**
   * Returns false as soon as any server repository's local row has a non-null firstPageETag, and
   * the loop keeps going without changing the answer. Example: two repositories, one local row
   * with a firstPageETag, gives false. With the resumable feature off the result is always true. A
   * null database is allowed only when the feature is off or the list is empty, because of the !!
   * below.
   */
  fun isSyncComplete(
      sqLiteDatabase: SQLiteDatabase?,
      repositories: List<Repository>
  ): Boolean {
    var isSyncComplete = true
    val resumableFullSyncEnabled = featureManagerProvider.get().isFeatureEnabled(
        FeatureIdentifier(
            RESUMABLE_FULL_SYNC_ENABLED_FEATURE_IDENTIFIER
        )
    )
    if (resumableFullSyncEnabled) {
      for (repository: Repository in repositories) {
        val localRepository: LocalRepository? =
          syncRepositoriesReader.findRepositoryByName(sqLiteDatabase!!, repository.getName())
        if (localRepository != null && localRepository.firstPageETag != null) {
          isSyncComplete = false
        }
      }
    }
    return isSyncComplete
  }

  /**
   * Entry point for a sync request. A progress notice goes out first, then the bundle chooses
   * between a hidden-repository sync (REPOSITORY_NAME set) and a network list sync (VAULT_SYNC_URL
   * set). When the bundle has neither, nothing else happens and observers get only the progress
   * notice.
   */
  @Synchronized
  fun startSync(databundle: Bundle?, syncResult: SyncResult) {
    log.debug(TAG, "Beginning network synchronization")
    val syncStartedIntent: Intent =
      intentFactory.createPackageIntent("${context.packageName}intent.action.VAULT_SYNC_STARTED")
    notifyObservers({ it.notifySyncProgress() }, false, "Network synchronization started")
    var requestId: String? = null
    var headerMap: HashMap<String, String>? = null
    if (databundle != null) {
      if (databundle.containsKey(SYNC_REQUEST_ID)) {
        requestId = databundle.getString(SYNC_REQUEST_ID)
      }
      headerMap = buildHeaders(databundle)
    }
    // From here on a non-null bundle is required. The !! throws outside any catch, after the
    // progress notice has already been sent.
    syncStartedIntent.putExtra(VAULT_SYNC_URL, databundle!!.getString(VAULT_SYNC_URL))
    syncStartedIntent.putExtra(
        VAULT_SYNC_STARTED_TIMESTAMP,
        System.currentTimeMillis()
    )
    syncStartedIntent.putExtra(SYNC_REQUEST_ID, requestId)

    val repoName = databundle.getString(REPOSITORY_NAME)
    log.debug(TAG, "repoName %s", repoName)
    // Names are matched case-sensitively here. Only the two hidden names are synced; any other
    // name is logged and ignored, and no network list is fetched.
    if (repoName != null && !android.text.TextUtils.isEmpty(repoName)) {
      if (PRIVATE_REPO_NAME == repoName || SECURE_REPO_NAME == repoName) {
        try {
          log.debug(TAG, "Private repo sync started")
          syncPrivateRepository(
              syncResult, repoName,
              requestId, databundle.getBoolean(VAULT_SYNC_TO_REFRESH_UI, false)
          )
        } catch (t: Throwable) {
          // Catches everything from the hidden-repository path, including a rethrown
          // ClientSyncException and failures from the repository create call, and reports it
          // through handleSyncError.
          log.error(TAG, "private repo can't be synced because ", t)
          handleSyncError(t, syncResult, requestId, databundle)
        }
      } else {
        log.debug(TAG, "Repository %s sync is not handled", repoName)
      }
    } else {
      val syncUrl = databundle.getString(VAULT_SYNC_URL)
      if (!android.text.TextUtils.isEmpty(syncUrl)) {
        // headerMap is non-null here because the bundle was non-null when the headers were built.
        fetchRepositories(syncResult, syncStartedIntent, databundle, requestId, headerMap!!)
      }
    }
  }

  fun addObserver(observer: SyncObservable) {
    synchronized(this) {
      if (!observers.contains(observer)) {
        observers.add(observer)
      }
    }
  }

  fun notifySyncSucceeded(stats: SyncStats, refreshUI: Boolean?, requestId: String?) {
    val numOfDeletions = stats.numDeletes
    // Total is deletes + inserts + updates. For example, 2 deletes, 5 inserts and 3 updates report
    // 10. The notice clears the observer list.
    val numOfItems = numOfDeletions + stats.numInserts + stats.numUpdates
    notifyObservers({ it.notifySyncCompleted(numOfItems, 0, false, requestId) }, true, "Network synchronization succeed")
  }

  // Cached SQLite statement, released after each repositories sync
  val statementProvider = SQLiteStatementProvider()

  /**
   * Runs in three phases on the given database: delete local repositories the server no longer
   * lists, sync each server repository, then the node id migration step. Cached statements are
   * cleared last, and only if nothing before threw; an exception propagates to the caller with
   * earlier writes kept.
   */
  @Synchronized
  @Throws(IOException::class)
  fun syncRepositories(database: SQLiteDatabase,
                       syncResult: SyncResult,
                       serverRepositories: List<Repository>,
                       recoverRepositoryUsageHelper: RecoverRepositoryUsageHelper?) {
    log.debug(TAG, "> beginTransaction")
    val bulkTransaction = SqliteBulkTransactionExecutor(database)
    val localRepos = ArrayList<LocalRepository>()
    // Reads every local repository row before any server repository is processed, so the deletion
    // set does not depend on the syncs that follow.
    database.query(
        "repository",
        arrayOf("_id", "name", "version", "usage", "syncVersion", "firstPageETag"), null, null, null, null,
        null
    )?.use { cursor ->
      while (cursor.moveToNext()) {
        localRepos.add(syncRepositoriesReader.localRepositoryCacheMapper.toLocalRepository(cursor))
      }
    }
    // Exact, case-sensitive name match. Each local row is checked against the whole server list.
    val reposToDelete = localRepos.filter { localRepo -> serverRepositories.find { it.getName() == localRepo.name }  == null }
    val transactionDatabase = bulkTransaction.database
    // All deletions commit or roll back together. If a writer throws, setTransactionSuccessful is
    // skipped, endTransaction rolls back, and the exception leaves this method.
    transactionDatabase.beginTransactionNonExclusive()
    try {
      for (repository: LocalRepository in reposToDelete) {
        // Each deletion gets a fresh writer from the provider, built around the shared SyncResult.
        val writerBuilder = syncRepositoriesWriterBuilderProvider.get()
        writerBuilder.syncResult = syncResult
        val syncRepositoriesWriter: SyncRepositoriesWriter = writerBuilder.createWriter()
        syncRepositoriesWriter.deleteLocalRepository(transactionDatabase, repository)
      }
      transactionDatabase.setTransactionSuccessful()
    } finally {
      transactionDatabase.endTransaction()
    }
    // Server repositories are processed one at a time outside any transaction. A failure stops the
    // loop, and repositories already handled keep their writes.
    for (serverRepository: Repository in serverRepositories) {
      log.debug(TAG, "Processing server repository %s", serverRepository.getName())
      val name = serverRepository.getName()
      val localRepository: LocalRepository? =
        syncRepositoriesReader.findRepositoryByName(database, name)
      // The same injected builder is refilled for every repository, so its fields hold the current
      // repository's values only while this synchronized method runs.
      val serviceableBuilder = clientSyncServiceableBuilder
      serviceableBuilder.repository = serverRepository
      serviceableBuilder.database = database
      serviceableBuilder.syncAdapterHelper = this
      serviceableBuilder.syncResult = syncResult
      serviceableBuilder.dvAddress = clientSyncConfigurable.getBaseUrl()
      serviceableBuilder.userUid = clientSyncConfigurable.getUserUid()
      serviceableBuilder.dvApiProvider = dvApiProvider
      serviceableBuilder.intentAction = context.packageName + "intent.action.VAULT_SYNC_PARTIALLY_SUCCEED"
      serviceableBuilder.authorizationToken = authorizationTokenProvider
      // Each value is checked for null and throws ExceptionInInitializerError if missing. That is
      // an Error, not an Exception, but the Throwable catches in the callback and in startSync
      // still receive it. Only dvAddress and userUid come from outside this method.
      val builderRepository = serviceableBuilder.repository
          ?: throw ExceptionInInitializerError("repository can't be null.")
      val builderDatabase = serviceableBuilder.database
          ?: throw ExceptionInInitializerError("database can't be null.")
      val builderSyncResult = serviceableBuilder.syncResult
          ?: throw ExceptionInInitializerError("syncResult can't be null.")
      val dvAddress = serviceableBuilder.dvAddress
          ?: throw ExceptionInInitializerError("dvAddress can't be null.")
      val userUid = serviceableBuilder.userUid
          ?: throw ExceptionInInitializerError("userUid can't be null.")
      val builderDvApiProvider = serviceableBuilder.dvApiProvider
          ?: throw ExceptionInInitializerError("dvApiProvider can't be null.")
      val tokenProvider = serviceableBuilder.authorizationToken
          ?: throw ExceptionInInitializerError("authorizationTokenProvider can't be null.")
      // The builder's providers are star-projected; the services take them typed.
      @Suppress("UNCHECKED_CAST") val dvApi = builderDvApiProvider as Provider<DvApi>
      @Suppress("UNCHECKED_CAST") val token = tokenProvider as Provider<String?>
      // The same feature flag that isSyncComplete reads, read here through the builder's feature
      // manager for each repository.
      val resumableFullSyncEnabled = serviceableBuilder.featureManagerProvider.get()
          .isFeatureEnabled(FeatureIdentifier(RESUMABLE_FULL_SYNC_ENABLED_FEATURE_IDENTIFIER))
      val service: AbstractClientSyncService
      if (resumableFullSyncEnabled) {
        // Reads the page count from the "digitalVault" configuration element. The cast throws if
        // that element is of another type.
        val digitalVault = serviceableBuilder.clientSyncSNCConfigurationService.configurationSdk.getElementData("digitalVault") as DigitalVault
        val sync: DvSync = digitalVault.getSync()
        val resumableSyncPageCount = sync.getResumableSyncPageCount()
        serviceableBuilder.log.debug(
            ClientSyncServiceableBuilder.TAG,
            "ResumableFullSyncEnabled buildClientSyncServiceable for ResumableClientSyncService with syncPageCount - " +
                resumableSyncPageCount
        )
        // The resumable builder is one shared instance, while the legacy builder comes fresh from
        // a provider. In both cases the builder only supplies arguments to the service constructor
        // below.
        val resumableBuilder: ResumableClientSyncServiceBuilder = serviceableBuilder.resumableClientSyncServiceBuilder
        resumableBuilder.clientSyncAdapterHelper = serviceableBuilder.syncAdapterHelper!!
        resumableBuilder.dvApiProvider = builderDvApiProvider
        resumableBuilder.broadcastAction = serviceableBuilder.intentAction
        resumableBuilder.authorizationProvider = tokenProvider
        service = ResumableClientSyncService(
            resumableBuilder.log, builderDatabase, resumableBuilder.intentFactory,
            resumableBuilder.localBroadcastManager, resumableBuilder.broadcastAction, dvApi,
            builderRepository, resumableBuilder.syncRepositoriesReader, builderSyncResult,
            resumableBuilder.clientSyncAdapterHelper, dvAddress, userUid, token,
            resumableBuilder.dvFullSyncCallBuilderFactory, resumableBuilder.dvChangesCallBuilderFactory,
            resumableBuilder.syncRepositoriesWriterBuilderProvider, resumableSyncPageCount, resumableBuilder.syncRetryHandler
        )
      } else {
        serviceableBuilder.log.debug(
            ClientSyncServiceableBuilder.TAG,
            "Disabled flag for ResumableFullSyncEnabled, buildClientSyncServiceable with LegacyClientSyncService"
        )
        val legacyBuilder: LegacyClientSyncServiceBuilder = serviceableBuilder.legacyClientSyncServiceBuilderProvider.get()
        legacyBuilder.clientSyncAdapterHelper = serviceableBuilder.syncAdapterHelper!!
        legacyBuilder.dvApiProvider = builderDvApiProvider
        legacyBuilder.broadcastAction = serviceableBuilder.intentAction
        legacyBuilder.authorizationProvider = tokenProvider
        service = LegacyClientSyncService(
            legacyBuilder.log, builderDatabase, legacyBuilder.intentFactory,
            legacyBuilder.localBroadcastManager, legacyBuilder.broadcastAction, dvApi,
            builderRepository, legacyBuilder.syncRepositoriesReader, builderSyncResult,
            legacyBuilder.clientSyncAdapterHelper, dvAddress, userUid, token,
            legacyBuilder.dvFullSyncCallBuilderFactory, legacyBuilder.dvChangesCallBuilderFactory,
            legacyBuilder.syncRepositoriesWriterBuilderProvider
        )
      }
      // A repository with no local row gets a full sync. With a local row, equal non-null ETags
      // mean only usage and attributes are refreshed; a different ETag, or a null server ETag,
      // leads to a repository sync. Example: server "A" and local "A" means no content sync, while
      // server null and local null still syncs.
      if (localRepository == null) {
        // Sync Local repository
        service.performFullSync()
      } else {
        log.debug(TAG, "Processing local repository %s", localRepository.name)
        // Content ETag from Repository
        val contentETag: String? = serverRepository.getETag()
        // Last repository content ETag
        val lastContentETag: String? = localRepository.version
        log.debug(TAG, "repositoryETag: %s; localRepositoryVersion: %s;", contentETag, lastContentETag)
        if (contentETag != null && contentETag == lastContentETag) {
          // Content is unchanged
          // Check remote repository usage
          val updateBuilder = syncRepositoriesWriterBuilderProvider.get()
          updateBuilder.syncResult = syncResult
          updateBuilder.recoverRepositoryUsageHelper = recoverRepositoryUsageHelper
          val updater = updateBuilder.createWriter()
          val usage = serverRepository.getTotalUsage()
          // When usage differs, updateRepositoryVersion is called with the unchanged ETag and the
          // name.
          if (localRepository.usage != usage) {
            // Update local Repository usage
            log.debug(TAG, "usage details not in sync, hence updating to %d", serverRepository.getTotalUsage())
            updater.updateRepositoryVersion(
                database,
                localRepository.id,
                false, true,
                contentETag,
                name
            )
          }
          // Update Repository properties
          updater.syncClientAttributes(database, localRepository.id, serverRepository
              .getAttributes())
        } else {
          // Repository content has changed
          service.performRepositorySync(localRepository)
        }
      }
    }
    // Runs the node id migration inline, holding the migrator's monitor so two runs cannot
    // overlap.
    val migrator = nodeIdMigrator
    synchronized(migrator) {
      if (!(migrator.featureManagerProvider.get() as FeatureManager).isFeatureEnabled(FeatureIdentifier("repositoryNodeIdMigration"))) {
        migrator.log.debug(NodeIdMigrator.TAG, "migrate, migration not enabled")
      } else {
        val headerAcceptValueDv = migrator.clientSyncConfigurable.getHeaderAcceptValueDv()
        // Version part of the header, between the last '-' and the first '+'
        val versionSuffix = headerAcceptValueDv.substring(headerAcceptValueDv.lastIndexOf('-') + 1)
        val version = versionSuffix.substring(0, versionSuffix.indexOf('+'))
        if (ComparableVersion(version).compareTo(ComparableVersion("1.23")) >= 0) {
          // When canMigrate is true the migration is logged as already done. The started/completed
          // notice pair is then sent at most once, guarded by the
          // NODE_ID_MIGRATION_STATUS_EVENTS_SENT preference.
          if (migrator.canMigrate(database, serverRepositories)) {
            migrator.log.debug(NodeIdMigrator.TAG, "migrate, migration of repositories done already")
            if (migrator.preferenceManager.getSharedPreferences()
                  .getBoolean("NODE_ID_MIGRATION_STATUS_EVENTS_SENT", false)
            ) {
              migrator.log.debug(NodeIdMigrator.TAG, "migrate, nodeId migration analytics event has been sent already ")
            } else {
              // The procedures are empty lambdas, so the parties receive no call. Only the log
              // message is written, once per observer, and the list is not cleared.
              migrator.syncAdapterHelper.notifyObservers({ }, false, "nodeId migration started")
              migrator.syncAdapterHelper.notifyObservers({ }, false, "nodeId migration completed")
              migrator.log.debug(NodeIdMigrator.TAG, "migrate, sending nodeId migration analytics events ")
              migrator.preferenceManager.putBoolean("NODE_ID_MIGRATION_STATUS_EVENTS_SENT", true)
            }
          } else if (migrator.migrationFinished) {
            migrator.log.debug(NodeIdMigrator.TAG, "migrate, migration is already done")
          } else if (migrator.migrationStarted) {
            migrator.log.debug(NodeIdMigrator.TAG, "migrate, a migration is already ongoing")
          } else {
            migrator.log.debug(NodeIdMigrator.TAG, "migrate begin")
            migrator.migrationStarted = true
            try {
            // The local migrationStarted shadows the migrator's field and only ensures the
            // "started" notice is sent once per run.
            var migrationFailed = false
            var migrationStarted = false
            var repositoriesProcessed = false
            for (repository: Repository in serverRepositories) {
              val localRepo: LocalRepository? =
                migrator.syncRepositoriesReader.findRepositoryByName(database, repository.getName())
              if (localRepo != null) {
                // Only rows with syncVersion below 1 are migrated, and each success sets
                // syncVersion to 1 so later runs skip that row. A failure moves on to the next
                // repository but marks the run as failed.
                if (localRepo.syncVersion < 1) {
                  if (!migrationStarted) {
                    migrator.syncAdapterHelper.notifyObservers({ }, false, "nodeId migration started")
                    migrationStarted = true
                  }
                  if (!migrator.fetchNodeIds(database, repository.getName())) {
                    migrator.log.info(NodeIdMigrator.TAG, localRepo.name + " migration failed")
                    migrationFailed = true
                    continue
                  }
                  val contentValuesBuilder = ContentValuesBuilder()
                  contentValuesBuilder.contentValues.put("syncVersion", 1)
                  // The row is picked by _id, the numeric id read into LocalRepository.
                  database.update("repository", contentValuesBuilder.contentValues, "_id=" + localRepo.id, null)
                } else {
                  migrator.log.debug(NodeIdMigrator.TAG, localRepo.name + " already migrated")
                }
                repositoriesProcessed = true
              }
            }
            migrator.log.debug(NodeIdMigrator.TAG, "migrate end")
            // migrationFinished is set only when no repository failed, so a failed run is tried
            // again on a later sync. The completion notice and the preference are written only if
            // at least one server repository had a local row.
            if (!migrationFailed) {
              migrator.migrationFinished = true
              if (repositoriesProcessed) {
                migrator.syncAdapterHelper.notifyObservers({ }, false, "nodeId migration completed")
                migrator.preferenceManager.putBoolean("NODE_ID_MIGRATION_STATUS_EVENTS_SENT", true)
              }
            }
            } finally {
              // Always reset, even when an exception escapes, so a later sync can start the
              // migration again.
              migrator.migrationStarted = false
            }
          }
        } else {
          migrator.log.debug(
              NodeIdMigrator.TAG,
              "dv header " + migrator.clientSyncConfigurable.getHeaderAcceptValueDv() +
                  " doesn't support nodeId migration, should be greater than application/vnd.example.dv-1.23+xml"
          )
        }
      }
    }
    syncRepositoryUpdates.log.verbose(SyncRepositoryUpdates.TAG, "removeCachedSQLStatements")
    // Drops the compiled statements cached by the update and insert helpers and by
    // statementProvider, so no later sync reuses one.
    syncRepositoryUpdates.updateStatement1.sQLiteStatement = null
    syncRepositoryUpdates.updateStatement2.sQLiteStatement = null
    syncRepositoryUpdates.updateStatement3.sQLiteStatement = null
    syncRepositoryUpdates.updateStatement4.sQLiteStatement = null
    syncRepositoryUpdates.updateStatement5.sQLiteStatement = null
    syncRepositoryUpdates.updateStatement6.sQLiteStatement = null
    syncRepositoryInserts.log.verbose(SyncRepositoryInserts.TAG, "removeCachedSQLStatements")
    syncRepositoryInserts.insertStatement1.sQLiteStatement = null
    syncRepositoryInserts.insertStatement2.sQLiteStatement = null
    syncRepositoryInserts.insertStatement3.sQLiteStatement = null
    syncRepositoryInserts.insertStatement4.sQLiteStatement = null
    syncRepositoryInserts.insertStatement5.sQLiteStatement = null
    syncRepositoryInserts.insertStatement6.sQLiteStatement = null
    statementProvider.sQLiteStatement = null
    log.debug(TAG, "> onAfterTransaction")
  }

  companion object {
    internal const val TAG = "SyncAdapterHelper"
    /**
     * Public bundle key. It is read by the callback, startSync and handleSyncError, and passed to
     * notifySyncSucceeded.
     */
    const val VAULT_SYNC_TO_REFRESH_UI = "vault_sync_to_refresh_ui"

    /**
     * Bundle keys read from the sync request; VAULT_SYNC_URL and SYNC_REQUEST_ID are also copied
     * into the sync-started intent.
     */
    private const val VAULT_SYNC_URL = "vault_sync_url"
    private const val VAULT_SYNC_STARTED_TIMESTAMP = "vault_sync_started_timestamp"
    private const val SYNC_REQUEST_ID = "vault_sunc_request_id"
    private const val REPOSITORY_NAME = "repository_name"
    /**
     * The only REPOSITORY_NAME values startSync syncs; names are compared case-sensitively there.
     */
    private const val PRIVATE_REPO_NAME = "PRIVATE_REPO"
    private const val SECURE_REPO_NAME = "SECURE_REPO"
    /**
     * Feature identifiers checked through FeatureManager.
     */
    private const val PRIVATE_FOLDER_IN_SECURE_CONTAINER_FEATURE_ID = "privateFolderInSecureRepo"
    private const val RESUMABLE_FULL_SYNC_ENABLED_FEATURE_IDENTIFIER = "resumableFullSyncEnabled"

    /**
     * Each name serves both as the bundle key and as the outgoing header name in buildHeaders.
     */
    private const val HEADER_X_CLIENT_PLATFORM = "X-Client-Platform"
    private const val HEADER_X_CLIENT_IDENTIFIER = "X-Client-Identifier"
    private const val HEADER_USER_AGENT = "User-Agent"
    private const val HEADER_ACCEPT = "Accept"
    private const val HEADER_AUTHORIZATION = "Authorization"
    private const val HEADER_FEATURE_CODE = "Feature-Code"
    private const val HEADER_CONNECTION = "Connection"
  }


}
