/*
 * Builds the SDK's configuration and feature set under the components' mutex. It fetches a
 * configuration for the API key and the device's locale tags, and wraps the opening hours in a
 * Config. Each optional section (call, chat, zaltaRo, app callout) becomes either a working
 * feature or its disabled counterpart, and all four are stored together as a FeatureSet. The
 * listener hears true once both fields are set and false when the fetch returns null; a call after
 * a success reports true without fetching.
 */
package com.garvimex.sdk.support

import androidx.core.os.LocaleListCompat
import app.callout.AppCallout
import app.callout.CalloutFeatureDisabled
import e.DisabledChatFeature
import e.LiveChatFeature
import com.garvimex.sdk.support.GarviMexSupport.Config
import com.garvimex.sdk.support.GarviMexSupport.FeatureSet
import com.garvimex.sdk.support.GarviMexSupport.OnInitializationCompleteListener
import app.dialer.DisabledCallFeature
import app.dialer.PhoneDialFeature
import kotlinx.coroutines.sync.withLock
import app.notification.NotificationState
import app.session.ZaltaRoManager
import app.session.SessionHolder
import app.share.DisabledZaltaRo
import app.share.EnabledZaltaRo
import app.support.AvailabilityChecker

internal suspend fun SupportComponents.initializeComponents(
  listener: OnInitializationCompleteListener,
  apiKey: String
) {
  // Holding the mutex across the check and the fetch stops two concurrent callers from both
  // fetching. The second waits, then takes the early return; if the first failed, the fields are
  // still null and it fetches again.
  mutex.withLock {
    // Already initialized: report success without fetching again
    if (config != null && features != null) {
      listener.onInitializationComplete(true)
      return
    }
    val configuration = configurationFetcher.loadConfiguration(apiKey, LocaleListCompat.getDefault().toLanguageTags())
    if (configuration != null) {
      // config is set before the features are built, but the early-return check needs both, so a
      // success only counts once features is assigned below.
      config = Config(configuration.hours)
      val call = configuration.call.let { call ->
        if (call != null) {
          // Call and chat each get their own AvailabilityChecker over the same hours.
          PhoneDialFeature(AvailabilityChecker(configuration.hours), callGateway, call.phoneNumber)
        } else {
          DisabledCallFeature()
        }
      }
      val chat = configuration.chat.let { chat ->
        if (chat != null) {
          LiveChatFeature(
            AvailabilityChecker(configuration.hours),
            chatGateway,
            phoneNumberSanitizer,
            chat.buttonId,
            chat.deploymentId,
            chat.liveAgentPod,
            chat.organizationId,
            chat.recordTypeId,
            chat.personRecordTypeId,
            chat.lineOfBusiness,
            chat.preferredLanguage
          )
        } else {
          DisabledChatFeature()
        }
      }
      val zaltaRo = configuration.zaltaRo.let { rc ->
        if (rc != null) {
          val apiKey =
            rc.lmiApiKey
          val termsOfServiceUrl =
            rc.termsOfServiceUrl
          // The shared remote support session is created only once
          if (SessionHolder.instance == null) {
            SessionHolder.instance =
              ZaltaRoManager(
                app,
                NotificationState(app),
                apiKey, termsOfServiceUrl
              )
          }
          EnabledZaltaRo(
            zaltaRoGateway
          )
        } else {
          DisabledZaltaRo()
        }
      }
      val appCallout = configuration.appCallout.let { ac ->
        if (ac != null) {
          AppCallout(
            appCalloutGateway,
            ac.appName, ac.appUrl, ac.appStoreUrl
          )
        } else {
          CalloutFeatureDisabled()
        }
      }
      features = FeatureSet(call, chat, zaltaRo, appCallout)
      listener.onInitializationComplete(true)
    } else {
      // Nothing is stored on failure, so config and features stay null and the next call retries
      // the fetch.
      listener.onInitializationComplete(false)
    }
  }
}
