/*
 * Builds a CloudSdkUploadFileActionFactoryWrapperImpl around the CloudSdkUploadFileActionFactory
 * taken from its single provider.
 */
package com.minonia.android.cloud.sdk.actions.factories;

import javax.inject.Provider;

import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileActionFactory;
import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileActionFactory_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here; get() keeps no instance, so each call returns a new
 * wrapper.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudSdkUploadFileActionFactoryWrapperImpl_Factory implements Factory {
  public final Provider uploadFileActionFactory;

  public CloudSdkUploadFileActionFactoryWrapperImpl_Factory(
      Provider uploadFileActionFactory) {
    this.uploadFileActionFactory = uploadFileActionFactory;
  }

  @Override
  public final Object get() {
    // The provider is raw, so its result is cast; a binding of any other type fails here with
    // ClassCastException.
    CloudSdkUploadFileActionFactory factory = (CloudSdkUploadFileActionFactory) uploadFileActionFactory.get();
    return new CloudSdkUploadFileActionFactoryWrapperImpl(factory);
  }
}
