/*
 * Dagger factory that builds a ShareManager from seven providers, one per constructor parameter.
 * Six of them are resolved with get() on each call. The ShareApi provider is handed over itself,
 * to match the Provider<ShareApi> parameter of ShareManager.
 */
package com.bridato.syncdrive.android.model.datalayer.api.cs;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.cs.dto.CsDtoBuilder;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.network.interfaces.share.ShareApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareManager_Factory implements Factory<ShareManager> {
  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Converter> converterProvider;

  public final Provider<CsDtoBuilder> csDtoBuilderProvider;

  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  /**
   * Passed on unresolved, so ShareManager fetches its ShareApi at request time.
   */
  public final Provider<ShareApi> shareApiProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public ShareManager_Factory(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Converter> converterProvider,
      Provider<CsDtoBuilder> csDtoBuilderProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<ShareApi> shareApiProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.converterProvider = converterProvider;
    this.csDtoBuilderProvider = csDtoBuilderProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.shareApiProvider = shareApiProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public ShareManager get() {
    // Builds a new ShareManager on each call. The arguments follow the ShareManager constructor's
    // parameter order, so a change there must be mirrored here.
    return new ShareManager(
        authenticationManagerProvider.get(),
        converterProvider.get(),
        csDtoBuilderProvider.get(),
        requestHeaderBuilderProvider.get(),
        shareApiProvider,
        apiConfigManagerProvider.get(),
        preferenceManagerProvider.get());
  }
}
