package com.minonia.mobilecomponents.android.storage.util;

import android.content.Context;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.java.io.FileFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FileProviderHandler_Factory implements Factory<FileProviderHandler> {
  public final Provider<Build> buildProvider;
  public final Provider<UriUtils> uriUtilsProvider;
  public final Provider<Context> contextProvider;
  public final Provider<IntentFactory> intentFactoryProvider;
  public final Provider<FileFactory> fileFactoryProvider;
  public final Provider<Log> logProvider;

  public FileProviderHandler_Factory(Provider<Build> buildProvider, Provider<UriUtils> uriUtilsProvider,
      Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider,
      Provider<FileFactory> fileFactoryProvider, Provider<Log> logProvider) {
    this.buildProvider = buildProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public FileProviderHandler get() {
    return new FileProviderHandler(buildProvider.get(), uriUtilsProvider.get(), contextProvider.get(),
        intentFactoryProvider.get(), fileFactoryProvider.get(), logProvider.get());
  }
}
