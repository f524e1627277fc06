/*
 * Supplies a MessageLooperThread by passing a Log from its provider to ModelLibraryModule's
 * provide method. Each get call resolves the Log and checks the returned thread for null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideMessageLooperThreadFactory implements Provider<MessageLooperThread> {
  public final ModelLibraryModule module;

  public final Provider<Log> logProvider;

  public ModelLibraryModule_ProvideMessageLooperThreadFactory(ModelLibraryModule module,
      Provider<Log> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public MessageLooperThread get() {
    MessageLooperThread thread = module.provideMessageLooperThread(logProvider.get());
    // A null thread makes this throw NullPointerException with the message shown, so callers
    // always get a non-null thread.
    Objects.requireNonNull(thread, "Cannot return null from a non-@Nullable @Provides method");
    return thread;
  }
}
