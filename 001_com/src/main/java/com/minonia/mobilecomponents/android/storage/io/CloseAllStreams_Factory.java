/*
 * Dagger factory that builds a CloseAllStreams from a logger and the shared input and output
 * stream collections, each read from its provider when get is called. get creates a new instance
 * every time; the Singleton scope named in the metadata is not applied inside this class.
 */
package com.minonia.mobilecomponents.android.storage.io;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloseAllStreams_Factory implements Factory<CloseAllStreams> {
  public final Provider<Log> logProvider;

  public final Provider<StreamInputCollection> inputStreamsProvider;

  public final Provider<StreamOutputCollection> outputStreamsProvider;

  public CloseAllStreams_Factory(Provider<Log> logProvider,
      Provider<StreamInputCollection> inputStreamsProvider,
      Provider<StreamOutputCollection> outputStreamsProvider) {
    this.logProvider = logProvider;
    this.inputStreamsProvider = inputStreamsProvider;
    this.outputStreamsProvider = outputStreamsProvider;
  }

  @Override
  public CloseAllStreams get() {
    return new CloseAllStreams(logProvider.get(), inputStreamsProvider.get(), outputStreamsProvider.get());
  }
}
