/*
 * Holds two service flags guarded by one shared lock. volatile lets code read them without taking
 * the lock.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UploadQueueState {
  public final Object lock = new Object();
  
  public volatile boolean serviceRunning;
  
  public volatile boolean foregroundStarted;
  
  @Inject
  public UploadQueueState() {}
}
