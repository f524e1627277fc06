/*
 * Static setters that write an injected Log and ApiConfigManager straight into the receiver's
 * package-private fields, which works only because both classes share this package.
 */
package com.minonia.android.appconfigs;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class AppConfigReceiver_MembersInjector {
  public static void injectLog(AppConfigReceiver instance, Log log) {
    instance.log = log;
  }

  public static void injectApiConfigManager(
      AppConfigReceiver instance, ApiConfigManager apiConfigManager) {
    instance.apiConfigManager = apiConfigManager;
  }
}
