/*
 * Field setters for ForegroundIntentService, one for log and one for the package-private
 * serviceHelper. Each stores the value as given, with no null check.
 */
package com.minonia.android.common.service;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class ForegroundIntentService_MembersInjector {
  public static void injectLog(ForegroundIntentService instance, Log log) {
    instance.log = log;
  }

  public static void injectServiceHelper(ForegroundIntentService instance,
      ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }
}
