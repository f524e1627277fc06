package com.minonia.mobilecomponents.android.dvapi.apis.file.create;

import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.FileCreateBody;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.parameters.ErrorHandlingParameters;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileCreateRequest_Factory {
  private final Provider<DvConfigurable> configurationProvider;

  private final Provider<FileCreateBody.Factory> fileCreateBodyFactoryProvider;

  public FileCreateRequest_Factory(Provider<DvConfigurable> configurationProvider,
      Provider<FileCreateBody.Factory> fileCreateBodyFactoryProvider) {
    this.configurationProvider = configurationProvider;
    this.fileCreateBodyFactoryProvider = fileCreateBodyFactoryProvider;
  }

  public FileCreateRequest get(String repositoryName, List<FileCreateModel> files,
      ErrorHandlingParameters errorParameters) {
    return newInstance(repositoryName, files, errorParameters, configurationProvider.get(),
        fileCreateBodyFactoryProvider.get());
  }

  public static FileCreateRequest_Factory create(Provider<DvConfigurable> configurationProvider,
      Provider<FileCreateBody.Factory> fileCreateBodyFactoryProvider) {
    return new FileCreateRequest_Factory(configurationProvider, fileCreateBodyFactoryProvider);
  }

  public static FileCreateRequest newInstance(String repositoryName, List<FileCreateModel> files,
      ErrorHandlingParameters errorParameters, DvConfigurable configuration,
      FileCreateBody.Factory fileCreateBodyFactory) {
    return new FileCreateRequest(repositoryName, files, errorParameters, configuration,
        fileCreateBodyFactory);
  }
}
