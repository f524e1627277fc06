/*
 * Dagger factory for CloseAllStreams that keeps three providers. On each get(), it resolves the
 * log, the input stream collection and the output stream collection and passes them to a new
 * CloseAllStreams.
 */
package com.bridato.syncdrive.android.model.gui.sdcardclient;

import com.bridato.syncdrive.android.model.util.StreamOutputCollection;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.io.StreamInputCollection;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloseAllStreams_Factory implements Provider {
  public final Provider<Log> logProvider;

  public final Provider<StreamInputCollection> streamInputCollectionProvider;

  public final Provider<StreamOutputCollection> streamOutputCollectionProvider;

  public CloseAllStreams_Factory(Provider<Log> logProvider,
      Provider<StreamInputCollection> streamInputCollectionProvider,
      Provider<StreamOutputCollection> streamOutputCollectionProvider) {
    this.logProvider = logProvider;
    this.streamInputCollectionProvider = streamInputCollectionProvider;
    this.streamOutputCollectionProvider = streamOutputCollectionProvider;
  }

  @Override
  public Object get() {
    // Returns a new instance on each call; the argument order matches the constructor: log, input
    // collection, output collection.
    return new CloseAllStreams(logProvider.get(), streamInputCollectionProvider.get(), streamOutputCollectionProvider.get());
  }
}
