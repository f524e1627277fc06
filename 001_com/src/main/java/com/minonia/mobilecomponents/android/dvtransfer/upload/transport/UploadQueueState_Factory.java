/*
 * Supplies UploadQueueState objects through one shared factory that is created lazily. create()
 * returns the holder's single factory, while get() builds a new state object on every call,
 * leaving singleton scoping to the component.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UploadQueueState_Factory implements Factory {
  public static UploadQueueState_Factory create() {
    return InstanceHolder.INSTANCE;
  }
  
  @Override
  public final Object get() {
    return new UploadQueueState();
  }
  
  public static final class InstanceHolder {
    public static final UploadQueueState_Factory INSTANCE = new UploadQueueState_Factory();
    
    private InstanceHolder() {}
  }
}
