package com.minonia.mobilecomponents.android.storage;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata()
@QualifierMetadata
@DaggerGenerated
public final class HandsetStorageHtc_Factory implements Factory<HandsetStorageHtc> {
  public final Provider<Log> logProvider;

  public final Provider<FileFactory> fileFactoryProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<Context> contextProvider;

  public final Provider<HandsetStorageOfficial> officialProvider;


  public HandsetStorageHtc_Factory(Provider<Log> logProvider, Provider<FileFactory> fileFactoryProvider, Provider<Environment> environmentProvider, Provider<Context> contextProvider, Provider<HandsetStorageOfficial> officialProvider) {
    this.logProvider = logProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
    this.officialProvider = officialProvider;
  }

  @Override
  public HandsetStorageHtc get() {
    return newInstance(logProvider.get(), fileFactoryProvider.get(), environmentProvider.get(), contextProvider.get(), officialProvider.get());
  }

  public static HandsetStorageHtc_Factory create(Provider<Log> logProvider, Provider<FileFactory> fileFactoryProvider, Provider<Environment> environmentProvider, Provider<Context> contextProvider, Provider<HandsetStorageOfficial> officialProvider) {
    return new HandsetStorageHtc_Factory(logProvider, fileFactoryProvider, environmentProvider, contextProvider, officialProvider);
  }

  public static HandsetStorageHtc newInstance(Log log, FileFactory fileFactory, Environment environment, Context context, HandsetStorageOfficial official) {
    return new HandsetStorageHtc(log, fileFactory, environment, context, official);
  }
}
