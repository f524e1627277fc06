/*
 * Dagger factory for HttpDateTime, which needs no dependencies, so one shared factory instance is
 * kept in a holder class and handed out by create().
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("unchecked")
public final class HttpDateTime_Factory implements Factory<HttpDateTime> {
  @Override
  public HttpDateTime get() {
    return new HttpDateTime();
  }

  public static HttpDateTime_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this once, thread-safely, when InstanceHolder is first used.
     */
    public static final HttpDateTime_Factory INSTANCE = new HttpDateTime_Factory();

    private InstanceHolder() {}
  }
}
