/*
 * Holds the dependencies that initialization uses, the two results it stores (config and
 * features), and the mutex that serializes it.
 */
package com.garvimex.sdk.support

import android.app.Application
import app.ApplicationHolder
import d.ApplicationProvider
import com.garvimex.sdk.support.GarviMexSupport.Config
import com.garvimex.sdk.support.GarviMexSupport.FeatureSet
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import app.phone.PhoneNumberHolder
import app.support.repository.ConfigurationRepository
import app.session.ZaltaRoGateway
import app.chat.ui.ApplicationContextHolder

internal class SupportComponents(
  val app: Application,
  val configurationFetcher: ConfigurationRepository,
  val callGateway: ApplicationProvider,
  val chatGateway: ApplicationContextHolder,
  val phoneNumberSanitizer: PhoneNumberHolder,
  val zaltaRoGateway: ZaltaRoGateway,
  val appCalloutGateway: ApplicationHolder,
  val dispatcher: MainCoroutineDispatcher
) {
  @Volatile
  var config: Config? = null

  @Volatile
  var features: FeatureSet? = null

  /**
   * A kotlinx coroutine Mutex is not reentrant, so code holding it must not start initialization
   * again.
   */
  val mutex = Mutex()
}
