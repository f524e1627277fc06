/*
 * Fetches, creates and updates a user profile through a remote service, with a local cache in
 * front of reads and written after successful calls. Each operation first checks whether the
 * service configuration is enabled, and if it is not, reports failure code 1 at once. Otherwise it
 * launches a coroutine on the main context and runs the blocking HTTP call on the background
 * context. Back on the main context, it maps the response to a success callback or a numeric
 * failure code. The code is the x-error-code header value when it is one the operation recognises,
 * and zero for any other error or an IOException.
 */
package com.minonia.android.userprofilesdk

import android.content.Context
import com.minonia.android.userprofilesdk.cache.UserProfileCacheManageable
import com.minonia.android.userprofilesdk.coroutines.CoroutineContextProvider
import com.minonia.android.userprofilesdk.interfaces.Callback
import com.minonia.android.userprofilesdk.interfaces.UserProfileServiceManageable
import com.minonia.android.userprofilesdk.model.data.UserProfileData
import com.minonia.android.userprofilesdk.models.UserProfileRequestAcceptedModel
import com.minonia.android.userprofilesdk.models.UserProfileRequestBody
import com.minonia.android.userprofilesdk.network.UserProfileNetworkManager
import com.minonia.android.userprofilesdk.network.UserProfileServiceConfigurable
import com.minonia.android.util.Log
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Collaborators arrive by constructor injection. The network manager supplies the API client,
 * headers and logger. The separate configuration decides whether calls are enabled and supplies
 * the base URL used for cache writes.
 */
@Singleton
class UserProfileServiceManager @Inject constructor(private var log: Log,
private val userProfileNetworkManager: UserProfileNetworkManager,
private val userProfileCacheManager: UserProfileCacheManageable,
private val userProfileServiceConfiguration: UserProfileServiceConfigurable,
context: Context,
private val contextPool: CoroutineContextProvider) : UserProfileServiceManageable {

    companion object {
        /**
         * Generic failure code sent to callbacks when the header holds no recognised code or the
         * call threw.
         */
        const val ZERO_VALUE = 0
    }
    /**
     * With fromCache true, reads the cache and goes to the network only when the cache returns
     * null. With false it always goes to the network. lcid is both the cache key and the argument
     * to the API's getProfile.
     */
    override fun fetchUserProfile(fromCache: Boolean, lcid: String, onUserProfileGetResultOnSuccess: (UserProfileData) -> Unit, onUserProfileGetResultOnFailure: (Long) -> Unit) {
        if (fromCache) {
            log.b("UserProfileLogTag", "Get Profile from Cache")
            // The outer coroutine stays on the main context, so the null check and fallback run
            // there. Only the cache read itself moves to the background context.
            GlobalScope.launch(contextPool.mainContext) {
                val result = withContext(contextPool.backgroundContext) {
                    userProfileCacheManager.getProfile(lcid)
                }
                if (result != null) {
                    log.b("UserProfileLogTag", "Get Profile Success from cache" + result.firstName)
                    // A cache hit never contacts the network, so the returned profile is whatever
                    // was last saved.
                    launchOnUserProfileGetResultOnSuccess(onUserProfileGetResultOnSuccess, result)
                } else {
                    // Nothing cached yet, fall back to the network
                    log.b("UserProfileLogTag", "Profile does not exist in db")
                    getProfileFromNetwork(lcid, onUserProfileGetResultOnSuccess, onUserProfileGetResultOnFailure)
                }
            }

        } else {
            getProfileFromNetwork(lcid, onUserProfileGetResultOnSuccess, onUserProfileGetResultOnFailure)
        }
    }

    override fun updateProfile(
        firstName: String,
        lastName: String,
        profileCode: String,
        callback: Callback
    ) {
        // This check runs on the caller's thread, so onFailure(1) is invoked before updateProfile
        // returns rather than on the main context.
        if (!userProfileServiceConfiguration.isEnabled) {
            log.b("UserProfileLogTag", "Update Profile Failed due to unavailable network")
            // 1 reports an unavailable network
            callback.onFailure(1L)
            return
        }
        GlobalScope.launch(contextPool.mainContext) {
            // withContext suspends the main-context coroutine while execute blocks on the
            // background context. An IOException is turned into null so the null branch below
            // handles it.
            val response = withContext(contextPool.backgroundContext) {
                val configuration = userProfileNetworkManager.userProfileServiceConfigurable
                userProfileNetworkManager.log.b(UserProfileNetworkManager.LOG_TAG, "Calling Update Profile network api ......")
                val baseUrl = configuration.baseUrl
                val requestModel = UserProfileRequestAcceptedModel(UserProfileRequestBody(firstName, lastName, baseUrl))
                // profileCode only feeds the headers here. createProfile and getProfileFromNetwork
                // pass null instead.
                val call = configuration.userProfileApi.updateProfile(baseUrl, configuration.getHeaders(profileCode), requestModel)
                try {
                    call.execute()
                } catch (e: IOException) {
                    userProfileNetworkManager.log.b(UserProfileNetworkManager.LOG_TAG, "response is failure : " + e)
                    null
                }
            }
            if (response != null) {
                if (response.isSuccessful) {
                    log.b("UserProfileLogTag", "Update Profile Success ")
                    // The cache is written only after a successful response, using the
                    // configuration's base URL and the submitted names.
                    userProfileCacheManager.saveField(userProfileServiceConfiguration.baseUrl, firstName, lastName)
                    callback.onSuccess()
                } else {
                    // The service reports its error code in the x-error-code header
                    val errorCode = response.headers().get("x-error-code")?.toLong()
                    // Example: a header of "1100" gives 1100L, which is forwarded. A header of
                    // "42", or no header, falls through to code 0.
                    if (errorCode != null && errorCode == 1100L) {
                        log.b("UserProfileLogTag", "Create Profile Failed " + response.code())
                        callback.onFailure(1100L)
                    } else {
                        log.b("UserProfileLogTag", "Create Profile Failed " + response.code())
                        callback.onFailure(ZERO_VALUE.toLong())
                    }
                }
            }
            // This is exclusive with the non-null branch above, so each launched call ends in
            // exactly one callback.
            if (response == null) {
                callback.onFailure(ZERO_VALUE.toLong())
            }
        }
    }

    /**
     * Follows the same flow as updateProfile but builds headers with null, recognises 1101 as well
     * as 1100, and on success calls updateField on the cache instead of saveField.
     */
    override fun createProfile(firstName: String, lastName: String, callback: Callback) {
        if(!userProfileServiceConfiguration.isEnabled) {
            log.b("UserProfileLogTag", "Create Profile Failed due to unavailable network")
            // 1 reports an unavailable network
            callback.onFailure(1L)
            return
        }
        GlobalScope.launch(contextPool.mainContext) {
            val response = withContext(contextPool.backgroundContext) {
                val configuration = userProfileNetworkManager.userProfileServiceConfigurable
                userProfileNetworkManager.log.b(UserProfileNetworkManager.LOG_TAG, "Calling crate Profile network api ......")
                val baseUrl = configuration.baseUrl
                val requestModel = UserProfileRequestAcceptedModel(UserProfileRequestBody(firstName, lastName, baseUrl))
                val call = configuration.userProfileApi.createProfile(baseUrl, configuration.getHeaders(null), requestModel)
                try {
                    call.execute()
                } catch (e: IOException) {
                    userProfileNetworkManager.log.b(UserProfileNetworkManager.LOG_TAG, "response is failure : " + e)
                    null
                }
            }
            if (response != null) {
                if (response.isSuccessful) {
                    log.b("UserProfileLogTag", "Create Profile Success ")
                    userProfileCacheManager.updateField(userProfileServiceConfiguration.baseUrl, firstName, lastName)
                    callback.onSuccess()
                } else {
                    // The service reports its error code in the x-error-code header
                    val errorCode = response.headers().get("x-error-code")?.toLong()
                    if (errorCode != null && errorCode == 1101L) {
                        log.b("UserProfileLogTag", "Create Profile Failed " + response.code())
                        callback.onFailure(1101L)
                    } else {
                        // Parses the same header again, so newErrorCode always equals errorCode.
                        // This branch in effect tests for 1100 after 1101 failed to match.
                        val newErrorCode = response.headers().get("x-error-code")?.toLong()
                        if (newErrorCode != null && newErrorCode == 1100L) {
                            log.b("UserProfileLogTag", "Create Profile Failed " + response.code())
                            callback.onFailure(1100L)
                        } else {
                            log.b("UserProfileLogTag", "Create Profile Failed " + response.code())
                            callback.onFailure(ZERO_VALUE.toLong())
                        }
                    }
                }
            }
            if (response == null) {
                callback.onFailure(ZERO_VALUE.toLong())
            }
        }
    }

    /**
     * Unlike create and update, every outcome here is delivered through the launcher helpers,
     * including the disabled case. Callbacks therefore always arrive from a separately launched
     * coroutine.
     */
    private fun getProfileFromNetwork(userLcid: String, onSuccess: (UserProfileData) -> Unit, onFailure: (Long) -> Unit) {
        if(!userProfileServiceConfiguration.isEnabled) {
            log.b("UserProfileLogTag", "Get Profile Failed due to unavailable network")
            // 1 reports an unavailable network
            launchOnUserProfileGetResultOnFailure(1 , onFailure)
            return
        }

        GlobalScope.launch(contextPool.mainContext) {
            val response = withContext(contextPool.backgroundContext){
                val configuration = userProfileNetworkManager.userProfileServiceConfigurable
                userProfileNetworkManager.log.b(UserProfileNetworkManager.LOG_TAG, "Calling get Profile network api ......")
                val call = configuration.userProfileApi.getProfile(userLcid, configuration.getHeaders(null))
                try {
                    call.execute()
                } catch (e: IOException) {
                    userProfileNetworkManager.log.b(UserProfileNetworkManager.LOG_TAG, "response is failure : " + e)
                    null
                }
            }
            if (response != null) {

                 if (response.isSuccessful) {
                      log.b("UserProfileLogTag", "Get Profile Success "+(response.body()))
                      // The body is saved to the cache before it is handed to onSuccess, so a
                      // later fetch from cache returns this profile.
                      userProfileCacheManager.saveProfile(response.body() as UserProfileData)
                      launchOnUserProfileGetResultOnSuccess(onSuccess, (response.body() as UserProfileData))
                  } else {
                      // The service reports its error code in the x-error-code header
                      val errorCode = response.headers().get("x-error-code")?.toLong()
                      if (errorCode != null && errorCode == 1100L) {
                          log.b("UserProfileLogTag", "Get Profile Failed "+ response.code())
                          launchOnUserProfileGetResultOnFailure(1100L, onFailure)
                      } else {
                          log.b("UserProfileLogTag", "Get Profile Failed with status" + response.code())
                          // Logs the raw header text so that unrecognised codes, which map to 0,
                          // can still be seen.
                          log.b("UserProfileLogTag", "Get Profile Failed with x-error-code" + response.headers().get("x-error-code"))
                          launchOnUserProfileGetResultOnFailure(ZERO_VALUE.toLong() , onFailure)
                      }
                  }
             }
            if (response == null) {
                launchOnUserProfileGetResultOnFailure(ZERO_VALUE.toLong() ,onFailure)
            }
        }
    }

    /**
     * Starts a new GlobalScope coroutine and switches to the main context to invoke the callback.
     * The callback never runs inline, even when the caller is already on the main context.
     */
    private fun launchOnUserProfileGetResultOnFailure(errorCode: Long, onFailure: (Long) -> Unit) {
        GlobalScope.launch {
            withContext(contextPool.mainContext) {
                onFailure.invoke(errorCode)
            }
        }
    }

    /**
     * Same dispatch as the failure helper. Used for both cache hits and network successes, so both
     * reach the caller the same way.
     */
    private fun launchOnUserProfileGetResultOnSuccess(onSuccess: (UserProfileData) -> Unit, userProfileData: UserProfileData) {
        GlobalScope.launch {
            withContext(contextPool.mainContext) {
                onSuccess.invoke(userProfileData)
            }
        }
    }
}
