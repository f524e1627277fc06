/*
 * Lets Dagger obtain MessageCountTaskFactory through the Factory interface, keeping the three
 * providers it was built with.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.util.sync.mm.MessageManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory method to generate instances of {@link com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageCountTaskFactory}
 */
public final class MessageCountTaskFactory_Factory implements Factory<MessageCountTaskFactory> {

  /**
   * Held as given and never read until get is called.
   */
  public final Provider<Log> logProvider;
  public final Provider<LooperUtils> looperUtilsProvider;
  public final Provider<MessageManager> messageManagerProvider;

  public MessageCountTaskFactory_Factory(Provider<Log> logProvider,
      Provider<LooperUtils> looperUtilsProvider, Provider<MessageManager> messageManagerProvider) {
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.messageManagerProvider = messageManagerProvider;
  }

  @Override
  public MessageCountTaskFactory get() {
    return new MessageCountTaskFactory(logProvider, looperUtilsProvider, messageManagerProvider);
  }
}
