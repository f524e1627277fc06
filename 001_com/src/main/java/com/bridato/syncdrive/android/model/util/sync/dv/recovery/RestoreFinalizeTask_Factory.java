/*
 * Dagger factory that builds a RestoreFinalizeTask.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestoreFinalizeTask_Factory implements Factory<RestoreFinalizeTask> {
  private final Provider<RecoveryResponse> responseProvider;

  private final Provider<AuthenticationManager> authManagerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<RequestHeaderBuilder> headerBuilderProvider;

  public RestoreFinalizeTask_Factory(
      Provider<RecoveryResponse> responseProvider,
      Provider<AuthenticationManager> authManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<RequestHeaderBuilder> headerBuilderProvider) {
    this.responseProvider = responseProvider;
    this.authManagerProvider = authManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  /**
   * Passes responseProvider through unresolved, so the task fetches a RecoveryResponse on each
   * run. The other four dependencies are resolved now.
   */
  @Override
  public RestoreFinalizeTask get() {
    return new RestoreFinalizeTask(
        responseProvider,
        authManagerProvider.get(),
        apiConfigManagerProvider.get(),
        nabUtilProvider.get(),
        headerBuilderProvider.get());
  }
}
