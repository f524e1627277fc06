/*
 * Registers the cloud build services with a NetworkManager under integer keys and reports SSL
 * failures to analytics. registerBuildServices is final, so subclasses can change only the ATP and
 * DV registrations, through the open hooks. isNetworkAvailable checks reachability and waits a
 * second before answering false. onNetworkException handles two error codes. A pin mismatch sets a
 * preference flag and, under further conditions, tracks an event whose details hold shortened pins
 * taken from the exception message.
 */
package com.minonia.android.network.core

import com.bridato.syncdrive.android.model.util.LogImpl
import android.content.Context
import com.torsavio.android.systeminfo.AndroidSystemInfo
import com.bridato.syncdrive.android.model.R_2
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.buildservices.AtpNetworkBuildService
import com.minonia.android.network.buildservices.CloudDefaultNetworkBuildService
import com.minonia.android.network.buildservices.CloudNetworkRecoveryBuildService
import com.minonia.android.network.buildservices.DvNetworkBuildService
import com.minonia.android.network.buildservices.DvNonIdempotentNetworkBuildService
import com.minonia.android.network.buildservices.NetworkRequestHelper
import com.minonia.android.network.buildservices.SncNetworkBuildService
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.PackageNameHelper
import com.minonia.mockable.android.content.IntentFactory
import javax.inject.Named
import javax.inject.Provider
import okhttp3.Request
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Used to register specific cloud network builds services for cloud requests.
 */
open class CloudNetworkSession(
  protected val context: Context,
  networkLogger: NetworkLogger,
  protected val apiConfigManager: ApiConfigManager,
  protected val featureManagerProvider: Provider<FeatureManager>,
  val sncConfigRequest: SncConfigRequest,
  private val reachability: Reachability,
  private val sslAnalytics: SslAnalytics,
  private val preferenceManager: PreferenceManager,
  intentFactory: IntentFactory,
  packageNameHelper: PackageNameHelper,
  private val dummyTokenProvider: DummyTokenProvider,
  private val networkRequestHelper: NetworkRequestHelper,
  authenticationStorage: AuthenticationStorage,
  protected val atpAuthenticationManager: ATPAuthenticationManagerImpl,
  client: Client,
  androidSystemInfo: AndroidSystemInfo,
  private val atpTokenProvider: TokenProvider,
  @Named("LenientGsonConverterFactory") protected val lenientGsonConverterFactory: GsonConverterFactory,
  @Named("DvGsonConverterFactory") protected val dvGsonConverterFactory: GsonConverterFactory
) : NetworkSession(networkLogger) {

  /**
   * Order: the two cloud services first, then whatever the base class registers, then the SNC,
   * ATP, DV and non-idempotent DV services.
   */
  final override fun registerBuildServices(networkManager: NetworkManager) {
    networkManager.registerBuildService(
        16777216,
        CloudDefaultNetworkBuildService(logger, featureManagerProvider, apiConfigManager))
    networkManager.registerBuildService(
        33554432,
        CloudNetworkRecoveryBuildService(logger, apiConfigManager, dummyTokenProvider)
    )
    super.registerBuildServices(networkManager)
    networkManager.registerBuildService(268435456, SncNetworkBuildService(logger, apiConfigManager, featureManagerProvider, dummyTokenProvider, networkRequestHelper, lenientGsonConverterFactory))
    registerAtpBuildService(networkManager)
    registerDvBuildService(networkManager)
    networkManager.registerBuildService(
        402653184,
        DvNonIdempotentNetworkBuildService(logger, context, apiConfigManager, featureManagerProvider, atpAuthenticationManager, dvGsonConverterFactory))
  }

  /**
   * Open so a subclass can register a different ATP service or none. It is called after the SNC
   * registration.
   */
  open fun registerAtpBuildService(networkManager: NetworkManager) {
    networkManager.registerBuildService(301989888, AtpNetworkBuildService(logger, featureManagerProvider, apiConfigManager, atpTokenProvider, lenientGsonConverterFactory))
  }

  /**
   * Same hook pattern for DV. It runs after the ATP hook and before the non-idempotent DV service
   * is registered.
   */
  open fun registerDvBuildService(networkManager: NetworkManager) {
    networkManager.registerBuildService(285212672, DvNetworkBuildService(logger, context, apiConfigManager, featureManagerProvider, atpAuthenticationManager, dvGsonConverterFactory))
  }

  fun isNetworkAvailable(): Boolean {
    // Only the "Any" connection type is checked, so any kind of connection counts as available.
    return if (reachability.matchesConnectionType("Any")) {
      (logger as LogImpl).debug(TAG, "network available , returning true")
      true
    } else {
      try {
        // Every false answer is delayed by THREAD_SLEEP_DURATION (1000 ms). An interrupt only ends
        // the wait early and is logged, not rethrown.
        Thread.sleep(THREAD_SLEEP_DURATION)
      }
      catch (e: InterruptedException) {
        (logger as LogImpl).debug(TAG, "Thread.sleep() interrupted")
      }
      (logger as LogImpl).debug(TAG, "network not available , returning false and setting offline mode")
      return false
    }
  }

  /**
   * Codes other than 54 and 56 are ignored. exception and request may be null and are used only
   * for code 56.
   */
  final override fun onNetworkException(errorCode: Int, exception: Exception?, request: Request?) {
    when (errorCode) {
      // SSL handshake failure
      54 -> {
        (logger as LogImpl).debug(TAG,"SSL Handshake Failed")
        // Title and message are localized strings from sslAnalytics.context. The analytics service
        // builds the attributes from the code and these two strings.
        val errorTitle = sslAnalytics.context.getString(R_2.string.ssl_error_title)
        val errorMessage = sslAnalytics.context.getString(R_2.string.ssl_error_msg)
        val attributes = sslAnalytics.analyticsService.queryAttributes(errorCode, errorTitle, errorMessage)
        sslAnalytics.analyticsService.trackEvent(AnalyticsEventConstants.eventAppError, attributes)
      }
      // SSL pin mismatch
      56 -> {
        // Set before any other check, so the flag is recorded even when no event is tracked.
        preferenceManager.setSslPinMismatch(true)
        // The event path continues only with exactly one entry in networkManagers and a false
        // result from fetchConfigIfPinsExpired. A null exception, message or request ends it
        // without tracking.
        if (networkManagers.size == 1) {
          if (!sncConfigRequest.fetchConfigIfPinsExpired(null)) {
            exception?.let { e ->
              (logger as LogImpl).debug("CloudNetworkSession", "SSL PinMismatch Error")
              var errorMessage = e.message
              errorMessage?.let { msg ->
                request?.let { req ->
                  val host = req.url.host
                  val sslErrorTitle = sslAnalytics.context.getString(R_2.string.ssl_error_title)
                  val sslErrorMessage = sslAnalytics.context.getString(R_2.string.ssl_error_msg)
                  // Copied to a mutable map so the host and exception details can be added.
                  val attributes = sslAnalytics.analyticsService.queryAttributes(
                    errorCode, sslErrorTitle,
                    sslErrorMessage
                  ).toMutableMap()
                  attributes[ "Host Domain"] = host
                  val sb = StringBuilder()
                  if (msg.contains("sha256/")) {
                    // Trailing empty lines are dropped. Each line naming a pin contributes a short
                    // fragment, and every other line is kept with a trailing space.
                    val msgSplit = msg.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    msgSplit.forEach { exceptionLine ->
                      if(exceptionLine.contains("sha256/")) {
                        try {
                          sslAnalytics.log.debug("SslAnalytics", "exceptionLine : %s ", exceptionLine)
                          val sshIndex = exceptionLine.indexOf("sha256/")
                          // Example: in "  sha256/ABCDEFGHIJKLM" the marker is at index 2, so
                          // substring(9, 19) keeps the ten characters after the seven-character
                          // marker, giving "ABCDEFGHIJ;". The length check keeps the end index
                          // inside the line.
                          if(exceptionLine.length > sshIndex + 17) {
                            sb.append(exceptionLine.substring(sshIndex + 7, sshIndex + 17))
                            sb.append(";")
                          } else {
                            // A line too short to hold ten pin characters is kept whole, followed
                            // by " ;".
                            sb.append(exceptionLine)
                            sb.append(" ")
                            sb.append(";")
                            sslAnalytics.log.debug(
                              "SslAnalytics",
                              " some thing wrong with pin length : $sb"
                            )
                          }
                        } catch (ex: Exception) {
                          sslAnalytics.log.error("SslAnalytics", " some thing wrong with extracting pin : %s ", ex)
                        }
                      } else {
                        sb.append(exceptionLine)
                        sb.append(" ")
                      }
                    }
                    errorMessage = sb.toString()
                  } else {
                    // A message with no pin is capped: over 255 characters it becomes the host, "
                    // : ", then the first 255 characters; shorter messages are sent unchanged.
                    errorMessage = if (msg.length > 255) {
                      sb.append(host).append(" : ")
                        .append(msg.substring(0, 255))
                        .toString()
                    } else {
                      sslAnalytics.log.info("SslAnalytics", "returning errormessage %s", msg)
                      msg
                    }
                  }
                  attributes["Exception Details"] = errorMessage
                  sslAnalytics.analyticsService.trackEvent(
                    AnalyticsEventConstants.eventAppError,
                    attributes
                  )
                }
              }
            }
          }
        }
      }
    }
  }

  companion object {
    private const val TAG = "CloudNetworkSession"
    private const val THREAD_SLEEP_DURATION = 1000L
  }
}
