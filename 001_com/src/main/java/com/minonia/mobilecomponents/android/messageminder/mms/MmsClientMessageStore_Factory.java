package com.minonia.mobilecomponents.android.messageminder.mms;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new MmsClientMessageStore on every get(); the component caches it for the Singleton
 * scope. The content values provider goes in as the provider itself.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MmsClientMessageStore_Factory implements Factory<MmsClientMessageStore> {
  public final Provider<Log> logProvider;

  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public final Provider<MmConfigurable> mmConfigurableProvider;

  public final Provider<UriUtils> uriUtilsProvider;

  public final Provider<ContentValues> contentValuesProvider;

  public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  public MmsClientMessageStore_Factory(Provider<Log> logProvider, Provider<ContentResolver> contentResolverProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider, Provider<MmConfigurable> mmConfigurableProvider,
      Provider<UriUtils> uriUtilsProvider, Provider<ContentValues> contentValuesProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
  }

  @Override
  public MmsClientMessageStore get() {
    return new MmsClientMessageStore(logProvider.get(), contentResolverProvider.get(), fileOutputStreamFactoryProvider.get(),
        mmConfigurableProvider.get(), uriUtilsProvider.get(), contentValuesProvider, rcsFeatureVerifierProvider.get());
  }
}
