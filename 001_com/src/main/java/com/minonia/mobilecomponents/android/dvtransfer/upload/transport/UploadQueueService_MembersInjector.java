/*
 * Gives Dagger static setters that fill UploadQueueService's five @Inject fields one at a time.
 * Each method only assigns its argument to the matching protected field, with no null check. All
 * five must be set before onStartCommand or onDestroy reads them.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata({})
@DaggerGenerated
public abstract class UploadQueueService_MembersInjector {
  public static void injectDvtConfigurable(UploadQueueService service, DvtConfigurable dvtConfigurable) {
    service.dvtConfigurable = dvtConfigurable;
  }
  
  public static void injectLog(UploadQueueService service, Log log) {
    service.log = log;
  }
  
  public static void injectServiceHelper(UploadQueueService service, ServiceHelper serviceHelper) {
    service.serviceHelper = serviceHelper;
  }
  
  public static void injectUploadManagerFactory(UploadQueueService service, UploadManagerFactory uploadManagerFactory) {
    service.uploadManagerFactory = uploadManagerFactory;
  }
  
  public static void injectUploadQueueState(UploadQueueService service, UploadQueueState uploadQueueState) {
    service.uploadQueueState = uploadQueueState;
  }
}
