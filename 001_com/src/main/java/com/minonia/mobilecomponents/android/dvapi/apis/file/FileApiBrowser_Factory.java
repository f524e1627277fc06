package com.minonia.mobilecomponents.android.dvapi.apis.file;

import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.FileCreateRequest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded as metadata: each get() builds a new instance, and the
 * component wraps this factory to share one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FileApiBrowser_Factory implements Factory<FileApiBrowser> {
  private final Provider<BaseBrowserParams> paramsProvider;

  private final Provider<FileCreateRequest.Factory> fileCreateRequestFactoryProvider;

  public FileApiBrowser_Factory(Provider<BaseBrowserParams> paramsProvider, Provider<FileCreateRequest.Factory> fileCreateRequestFactoryProvider) {
    this.paramsProvider = paramsProvider;
    this.fileCreateRequestFactoryProvider = fileCreateRequestFactoryProvider;
  }

  @Override
  public FileApiBrowser get() {
    return newInstance(paramsProvider.get(), fileCreateRequestFactoryProvider.get());
  }

  public static FileApiBrowser_Factory create(Provider<BaseBrowserParams> paramsProvider, Provider<FileCreateRequest.Factory> fileCreateRequestFactoryProvider) {
    return new FileApiBrowser_Factory(paramsProvider, fileCreateRequestFactoryProvider);
  }

  public static FileApiBrowser newInstance(BaseBrowserParams params, FileCreateRequest.Factory fileCreateRequestFactory) {
    return new FileApiBrowser(params, fileCreateRequestFactory);
  }
}
