/*
 * Holds one shared copy of the upload queue's two pause flags and a lock object. The flags are
 * volatile, so a write on one thread is seen by reads on others.
 */
package com.bridato.syncdrive.android.model.transport;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UploadQueueState {

  /**
   * Handed out by getLock; this class never locks it itself.
   */
  public final Object lock = new Object();
  public volatile boolean queuePaused;
  public volatile boolean remotePaused;

  @Inject
  public UploadQueueState() {
  }

  public Object getLock() {
    return lock;
  }

  public void setQueuePaused(boolean queuePaused) {
    this.queuePaused = queuePaused;
  }

  public boolean isQueuePaused() {
    return queuePaused;
  }

  public void setRemotePaused(boolean remotePaused) {
    this.remotePaused = remotePaused;
  }

  public boolean isRemotePaused() {
    return remotePaused;
  }
}
