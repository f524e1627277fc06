/*
 * Builds UploadFileActionHelper objects from two raw providers, handing over the providers
 * themselves rather than their values.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.action;

import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadFileActionHelper_Factory implements Factory<UploadFileActionHelper> {
  public final Provider arg0Provider;

  public final Provider arg1Provider;

  public UploadFileActionHelper_Factory(final Provider arg0Provider,
      final Provider arg1Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  @Override
  public UploadFileActionHelper get() {
    // No get() is called here, so the helper decides when each dependency is resolved. The
    // Singleton scope metadata does not make this method cache anything, and each call creates a
    // new helper.
    return new UploadFileActionHelper(arg0Provider, arg1Provider);
  }
}
