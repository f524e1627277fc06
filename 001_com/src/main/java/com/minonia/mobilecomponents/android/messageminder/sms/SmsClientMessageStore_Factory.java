/*
 * Builds SmsClientMessageStore objects for Dagger from six stored providers. The constructor only
 * keeps the references. Each get() call resolves five of the providers and passes their values,
 * together with the sixth provider itself, to the store's constructor. This get() creates a new
 * store on every call; any sharing of one instance happens outside this class.
 */
package com.minonia.mobilecomponents.android.messageminder.sms;

import android.content.ContentResolver;

import com.minonia.android.di.ModelLibraryModule_ProvideContentValuesFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SmsClientMessageStore_Factory implements Factory<SmsClientMessageStore> {
  public final Provider<Log> logProvider;

  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<MmConfigurable> mmConfigurableProvider;

  public final Provider<UriUtils> uriUtilsProvider;

  /**
   * Raw-typed, unlike the other five providers, and never resolved here; it reaches the store as a
   * Provider object.
   */
  public final Provider contentValuesProvider;

  public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  public SmsClientMessageStore_Factory(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<MmConfigurable> mmConfigurableProvider, Provider<UriUtils> uriUtilsProvider,
      Provider contentValuesProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
  }

  /**
   * Arguments are passed by position in the store constructor's parameter order, so reordering
   * them must follow any change to that constructor.
   */
  @Override
  public SmsClientMessageStore get() {
    // The content values factory itself is handed over, not an instance from it
    return new SmsClientMessageStore(logProvider.get(), contentResolverProvider.get(), mmConfigurableProvider.get(), uriUtilsProvider.get(), contentValuesProvider, rcsFeatureVerifierProvider.get());
  }
}
