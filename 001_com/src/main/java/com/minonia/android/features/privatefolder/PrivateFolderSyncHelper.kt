/*
 * Builds the repository list for private folder sync and filters out sync errors caused by a
 * missing private folder repository. createRepositories returns one repository, named by
 * ApiConfigManager and given a fixed type. handleModelException logs and drops only errors whose
 * code is the string "404", and rethrows every other error.
 */
package com.minonia.android.features.privatefolder

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.network.model.dv.repositories.Repository
import com.minonia.android.util.Log
import javax.inject.Inject

class PrivateFolderSyncHelper @Inject constructor(
    private val apiConfigManager: ApiConfigManager,
    private val log: Log
) {

    fun createRepositories(): List<Repository> {
        val privateFolderRepository = Repository()
        privateFolderRepository.name = apiConfigManager.getPrivateFolderRepositoryName()
        privateFolderRepository.type = "HID"
        return listOf(privateFolderRepository)
    }

    /**
     * Ignores a "404" error (the private folder repository does not exist yet), rethrows anything else.
     */
    @Throws(ModelException::class)
    fun handleModelException(modelException: ModelException) {
        val errorCode = modelException.errorCode
        // The error code is compared as a string, so 404 is converted first; a null code or any
        // other text falls through to the rethrow.
        if (404.toString() == errorCode) {
            log.d(
                TAG,
                "Private Folder repo still not created, ignoring :$errorCode"
            )
        } else {
            throw modelException
        }
    }

    companion object {
        private val TAG = PrivateFolderSyncHelper::class.java.simpleName
    }
}
