/*
 * Dagger factory for PictureHelper. On each get call it asks the Log provider for a Log and builds
 * a new PictureHelper around it.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureHelper_Factory implements Factory<PictureHelper> {
  public final Provider<Log> logProvider;

  public PictureHelper_Factory(Provider<Log> logProvider) {  
    this.logProvider = logProvider;
  }

  @Override
  public PictureHelper get() {  
    return new PictureHelper(logProvider.get());  
  }
}
