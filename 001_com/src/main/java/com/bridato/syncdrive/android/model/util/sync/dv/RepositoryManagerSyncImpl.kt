/*
 * Lists repositories from the client sync vault cache and hands the other RepositoryManager calls
 * to the wrapped manager. getRepositories reads one attribute per row of the cache's
 * repositoryClientAttributes table and merges rows that share a name into one Repository. It can
 * then append the private vault repository. Feature flags come through a Provider and are read on
 * each call.
 */
package com.bridato.syncdrive.android.model.util.sync.dv

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import javax.inject.Inject
import javax.inject.Provider

open class RepositoryManagerSyncImpl @Inject constructor(private val repositoryManager: RepositoryManager,
                                                    private val searchQueryResultHelper: SearchQueryResultHelper,
                                                    database: PrivateVaultDatabase,
                                                    private val apiConfigManager: ApiConfigManager,
                                                    private val featureManagerProvider: Provider<FeatureManager>) : RepositoryManager {

    @Throws(ModelException::class)
    override fun getRepositories(): Repositories {
        val displayLocalContents = featureManagerProvider.get().isEnabled("displayLocalContents")
        val vaultCache = searchQueryResultHelper.clientSyncManager.vaultCache
        vaultCache.log.debug(ClientSyncVaultCache.TAG, "listRepositories")
        val repositories = Repositories()
        val repoList = ArrayList<Repository>()
        // With displayLocalContents on, only rows whose isProtected is NULL are read; otherwise
        // every row is.
        val selection = if (displayLocalContents) "isProtected IS NULL" else null
        val clientAttributesUri = vaultCache.file.contract.getBaseUri().buildUpon()
                .appendPath("repositoryClientAttributes").build()
        // The projection order fixes the indexes below: 0 name, 1 attributeName, 2 content. A null
        // cursor skips setRepositoryList.
        vaultCache.query(clientAttributesUri, arrayOf("name", "attributeName", "content"), selection, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val repoName = cursor.getString(0)
                // each row holds one attribute; rows of the same repository share one instance
                val repository = repoList.firstOrNull { it.name == repoName } ?: Repository()
                repository.setName(repoName)
                repository.setAttributes(vaultCache.addAttribute(cursor.getString(1), cursor.getString(2), repository))
                // The instance found by name is already listed, so each name appears once: rows
                // (A,x),(A,y),(B,x) give two repositories.
                if (!repoList.contains(repository)) {
                    repoList.add(repository)
                }
            }
            repositories.setRepositoryList(repoList)
        }
        return repositories
                .apply {
                    // Appended after the cached repositories, only when the feature is on and the
                    // config does not disable the vault; a null findRepository adds nothing.
                    if (featureManagerProvider.get().isPrivateFolderEnabled() && !apiConfigManager.privateVaultConfigProvider.get().isPrivateVaultDisabled()) {
                        searchQueryResultHelper.clientSyncManager.vaultCache.privateVault.findRepository()?.let {
                            repositoryList.add(it)
                        }
                    }
                }
    }

    override fun createDefaultRepository() {
        repositoryManager.createDefaultRepository()
    }

    @Throws(ModelException::class)
    override fun refresh() {
        repositoryManager.refresh()
    }

    @Throws(ModelException::class)
    override fun getRepository(query: ItemRepositoryQuery?): Repository {
        return repositoryManager.getRepository(query)
    }
}
