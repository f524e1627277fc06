/*
 * Builds CallClientMessageStore instances: the constructor keeps one provider per store
 * dependency, and get() resolves them into the store's constructor. All of them are resolved with
 * get() except the ContentValues provider. That provider is handed over whole, so the store can
 * draw a record from it each time it converts a call message.
 */
package com.minonia.mobilecomponents.android.messageminder.call;

import android.content.ContentResolver;
import android.net.Uri;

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

/**
 * The scope metadata records the Singleton scope on the store, and the qualifier metadata records
 * the Named qualifier on its calls Uri parameter; get() itself still builds a new store on every
 * call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CallClientMessageStore_Factory implements Factory<CallClientMessageStore> {
  public final Provider<Log> logProvider;

  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<MmConfigurable> configurableProvider;

  public final Provider<UriUtils> uriUtilsProvider;

  /**
   * Supplies the Named calls Uri, which the store uses as the target of every call log query and
   * insert.
   */
  public final Provider<Uri> callsUriProvider;

  public final Provider contentValuesProvider;

  public final Provider<RcsFeatureVerifier> verifierProvider;

  public CallClientMessageStore_Factory(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<MmConfigurable> configurableProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<Uri> callsUriProvider,
      Provider contentValuesProvider,
      Provider<RcsFeatureVerifier> verifierProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.configurableProvider = configurableProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.callsUriProvider = callsUriProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.verifierProvider = verifierProvider;
  }

  @Override
  public final CallClientMessageStore get() {
    // Arguments follow the store constructor's parameter order, so a change to that constructor
    // must be matched here; toContentValues calls get() on the unresolved ContentValues provider
    // each time it runs.
    return new CallClientMessageStore(logProvider.get(), contentResolverProvider.get(), configurableProvider.get(), uriUtilsProvider.get(), callsUriProvider.get(), contentValuesProvider, verifierProvider.get());
  }
}
