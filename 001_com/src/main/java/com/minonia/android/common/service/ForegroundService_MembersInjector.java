/*
 * Sets ForegroundService's package-private serviceHelper field, which has no setter of its own.
 * The value is stored without any check.
 */
package com.minonia.android.common.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class ForegroundService_MembersInjector {
  public static void injectServiceHelper(ForegroundService instance, ServiceHelper serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }
}
