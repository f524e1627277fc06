/*
 * When the global configuration request reports success, this observer starts a local
 * configuration download. It logs an exception from either step, and neither step is retried.
 */
package com.minonia.android.cloud.sdk

import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable

class DownloadSncConfigurationsObserver(val cloudSdk: CloudSdk) : ConfigurationObservable {
  override fun onConfigurationChanged(updated: Boolean, snce: SncException?) {
    if (snce == null) {
     // The local download gets its own anonymous observer, whose only action is logging a failure.
     cloudSdk.sncConfigRequest.downloadLocalConfig(false, object : ConfigurationObservable {
        override fun onConfigurationChanged(updated: Boolean, snce: SncException?) {
          if (snce != null) {
            cloudSdk.log.e(CloudSdk.TAG, "downloadLocalConfig, configurationUpdated resulted in exception ", snce)
          }
        }
      })
    } else {
      cloudSdk.log.e(CloudSdk.TAG, "downloadGlobalConfig, configurationUpdated resulted in exception ", snce)
    }
  }
}
