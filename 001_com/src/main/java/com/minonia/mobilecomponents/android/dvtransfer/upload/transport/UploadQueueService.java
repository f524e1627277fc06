/*
 * Runs as a started, unbound Android service that writes upload settings to preferences and keeps
 * the shared UploadQueueState in step with its own lifecycle. onStartCommand marks the service
 * running under the state's lock and promotes it to the foreground when the start intent asks for
 * it. When it is restarted with a null intent, it stops the service through ServiceHelper and
 * prompts the upload manager if no upload is in progress. onDestroy clears both flags under the
 * same lock, so other holders of the state see the pair change together.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Intent;
import android.os.IBinder;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.common.service.ForegroundInfo;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.common.service.ServiceType;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import javax.inject.Inject;

public class UploadQueueService extends InjectedService {
  @Inject
  protected Log log;
  
  @Inject
  protected DvtConfigurable dvtConfigurable;
  
  @Inject
  protected ServiceHelper serviceHelper;
  
  @Inject
  protected UploadManagerFactory uploadManagerFactory;
  
  @Inject
  protected UploadQueueState uploadQueueState;
  
  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }
  
  @Override
  public final void onDestroy() {
    ((LogImpl) this.log).debug("UploadQueueService", "onDestroy", new Object[0]);
    // The helper is told to stop the service before the flags are reset. Both flags are then
    // cleared inside one synchronized block, so a reader holding the lock sees them change
    // together.
    this.serviceHelper.stopService(UploadQueueService.class);
    synchronized (this.uploadQueueState.lock) {
      this.uploadQueueState.serviceRunning = false;
      this.uploadQueueState.foregroundStarted = false;
    } 
    super.onDestroy();
  }
  
  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    ((LogImpl) this.log).debug("UploadQueueService", "onStartCommand", new Object[0]);
    ((LogImpl) this.log).debug("UploadQueueService", "Saving MIN and MAX chunk size to preferences", new Object[0]);
    // Each of the three values is read again and written to preferences on every start. The casts
    // require the injected DvtConfigurable to be a DvtConfigurableImpl, otherwise a
    // ClassCastException ends onStartCommand here.
    DvtConfigurableImpl minChunkConfigurable = (DvtConfigurableImpl) this.dvtConfigurable;
    int minChunkSizeKb = minChunkConfigurable.getMinChunkSizeKb();
    ((PreferencesEndPointImpl) minChunkConfigurable.getPreferencesEndPoint()).putInt(minChunkSizeKb, "min_chunk_size_kb");
    DvtConfigurableImpl maxChunkConfigurable = (DvtConfigurableImpl) this.dvtConfigurable;
    int maxChunkSizeKb = maxChunkConfigurable.getConfiguration().getMaxChunkSizeKb();
    ((PreferencesEndPointImpl) maxChunkConfigurable.getPreferencesEndPoint()).putInt(maxChunkSizeKb, "max_chunk_size_kb");
    DvtConfigurableImpl threadCountConfigurable = (DvtConfigurableImpl) this.dvtConfigurable;
    int uploadThreadCount = threadCountConfigurable.getConfiguration().getUploadThreadCount();
    ((PreferencesEndPointImpl) threadCountConfigurable.getPreferencesEndPoint()).putInt(uploadThreadCount, "upload_thread_count");
    boolean foregroundRequired;
    // A null intent and a missing extra both yield false, so a start without an intent never asks
    // for the foreground.
    if (intent != null && intent.getBooleanExtra("foreground_required", false)) {
      foregroundRequired = true;
    } else {
      foregroundRequired = false;
    } 
    Object[] args = new Object[3];
    args[0] = Boolean.valueOf((intent == null));
    args[1] = Boolean.valueOf(foregroundRequired);
    args[2] = Boolean.valueOf(this.uploadQueueState.foregroundStarted);
    ((LogImpl) this.log).debug("UploadQueueService", "onStartCommand: nullIntent==%b, isForegroundRequired=%b, isForegroundStarted=%b", args);
    synchronized (this.uploadQueueState.lock) {
      this.uploadQueueState.serviceRunning = true;
      // foregroundStarted is set only after onServiceStarted returns. If creating the foreground
      // info or starting throws, the error is logged, the flag stays false, and the next start
      // carrying the extra tries again.
      if (foregroundRequired && !this.uploadQueueState.foregroundStarted) {
        try {
          Object[] foregroundArgs = new Object[2];
          foregroundArgs[0] = Boolean.TRUE;
          foregroundArgs[1] = Boolean.valueOf(this.uploadQueueState.foregroundStarted);
          ((LogImpl) this.log).debug("UploadQueueService", "onStartCommand: Starting foreground because isForegroundRequired=%b, mIsForegroundStarted=%b", foregroundArgs);
          DvtConfigurableImpl foregroundConfigurable = (DvtConfigurableImpl) this.dvtConfigurable;
          ServiceType serviceType = ServiceType.DATA_SYNC;
          ForegroundInfo foregroundInfo = foregroundConfigurable.getNotificationManager().createForegroundInfo(6558721, new Object[0]);
          this.serviceHelper.onServiceStarted(this, foregroundInfo);
          this.uploadQueueState.foregroundStarted = true;
        } catch (Exception exception) {
          ((LogImpl) this.log).error("UploadQueueService", "Exception at startForeground(UploadQueueService.class) - ", exception, new Object[0]);
        } 
      } else if (intent == null) {
        // This branch is reached only for a null intent, because foregroundRequired is then false.
        // Example: a restart with no intent is stopped here and still reaches the upload check
        // below.
        this.serviceHelper.stopService(UploadQueueService.class);
      } 
      if (intent == null) {
        ((LogImpl) this.log).debug("UploadQueueService", "onStartCommand: intent==null", new Object[0]);
        // This still runs inside the lock, so the isUploading check and notifyBackupState happen
        // while other code synchronizing on the same lock waits.
        UploadManager uploadManager = this.uploadManagerFactory.getUploadManager();
        if (!uploadManager.isUploading()) {
          ((LogImpl) this.log).debug("UploadQueueService", "onStartCommand: intent==null, calling startBackup", new Object[0]);
          uploadManager.notifyBackupState(321);
        } 
      } 
    } 
    // 1 is Service.START_STICKY. The system may recreate the service after it is killed and call
    // this method with a null intent, which is the case handled above.
    return 1;
  }
}
