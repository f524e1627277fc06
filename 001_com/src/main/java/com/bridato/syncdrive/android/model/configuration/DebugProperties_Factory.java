/*
 * Dagger factory that builds a new DebugProperties on every get() from seven sources. The
 * coroutine source is held as the concrete CoroutineContextProvider_Factory and its result is
 * cast; the rest are plain providers. Because the DebugProperties constructor launches a
 * background load, each get() call starts another load.
 */
package com.bridato.syncdrive.android.model.configuration;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class DebugProperties_Factory implements Factory<DebugProperties> {
  public final Provider<Log> logProvider;

  public final Provider<FileFactory> fileFactoryProvider;

  public final Provider<FileInputStreamFactory> fileInputStreamFactoryProvider;

  public final Provider<String> debuggingFilePathProvider;

  public final Provider<Storage> storageProvider;

  public final Provider<ToastFactory> toastFactoryProvider;

  public final CoroutineContextProvider_Factory coroutineContextProviderProvider;

  /**
   * Takes the coroutine factory first, while get() passes its value last to DebugProperties, so
   * callers of this constructor and the target constructor follow different orders.
   */
  public DebugProperties_Factory(
      CoroutineContextProvider_Factory coroutineContextProviderProvider,
      Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<FileInputStreamFactory> fileInputStreamFactoryProvider,
      Provider<String> debuggingFilePathProvider,
      Provider<Storage> storageProvider,
      Provider<ToastFactory> toastFactoryProvider) {
    this.logProvider = logProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
    this.debuggingFilePathProvider = debuggingFilePathProvider;
    this.storageProvider = storageProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  @Override
  public final DebugProperties get() {
    // Each provider is asked once per call, in DebugProperties' parameter order. A failure while
    // starting the load is logged inside that constructor rather than thrown here.
    return new DebugProperties(
        logProvider.get(),
        fileFactoryProvider.get(),
        fileInputStreamFactoryProvider.get(),
        debuggingFilePathProvider.get(),
        storageProvider.get(),
        toastFactoryProvider.get(),
        (CoroutineContextProvider) coroutineContextProviderProvider.get());
  }
}
