package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PackageSignatureHelper_Factory implements Factory<PackageSignatureHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public PackageSignatureHelper_Factory(Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public PackageSignatureHelper get() {
    return new PackageSignatureHelper(contextProvider.get(), logProvider.get());
  }
}
