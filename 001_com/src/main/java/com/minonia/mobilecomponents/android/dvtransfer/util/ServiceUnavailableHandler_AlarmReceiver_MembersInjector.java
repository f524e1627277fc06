/*
 * Fills AlarmReceiver's two injected fields, mLog and uploadManagerFactory, by assigning them
 * directly, which only works because those fields are package-visible in AlarmReceiver.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public abstract class ServiceUnavailableHandler_AlarmReceiver_MembersInjector {
  public static void injectMLog(ServiceUnavailableHandler.AlarmReceiver instance, Log mLog) {
    instance.mLog = mLog;
  }

  public static void injectUploadManagerFactory(ServiceUnavailableHandler.AlarmReceiver instance,
      UploadManagerFactory uploadManagerFactory) {
    instance.uploadManagerFactory = uploadManagerFactory;
  }
}
