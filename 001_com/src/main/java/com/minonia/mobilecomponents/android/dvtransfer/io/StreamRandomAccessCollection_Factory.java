/*
 * Provider for StreamRandomAccessCollection that needs no inputs. InstanceHolder keeps one shared
 * factory, while each get() still builds a new, empty collection.
 */
package com.minonia.mobilecomponents.android.dvtransfer.io;

import javax.inject.Provider;

public final class StreamRandomAccessCollection_Factory implements Provider {
  @Override
  public Object get() {
    return new StreamRandomAccessCollection();
  }

  public static final class InstanceHolder {
    public static final StreamRandomAccessCollection_Factory INSTANCE = new StreamRandomAccessCollection_Factory();

    private InstanceHolder() {
    }
  }
}
