/*
 * Stateless Dagger factory for SqliteBulkTransactionExecutorFactory. Because it holds no
 * providers, one shared factory object is enough, kept in a nested holder. get() still builds a
 * new instance on every call.
 */
package com.minonia.mobilecomponents.android.clientsync.util.sqlite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SqliteBulkTransactionExecutorFactory_Factory implements Factory<SqliteBulkTransactionExecutorFactory> {
  @Override
  public final SqliteBulkTransactionExecutorFactory get() {
    return new SqliteBulkTransactionExecutorFactory();
  }

  /**
   * Each call returns the same holder instance rather than a new factory.
   */
  public static SqliteBulkTransactionExecutorFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * INSTANCE is created when this holder class is first initialised, which the JVM does once and
   * thread-safely on first use.
   */
  public static final class InstanceHolder {
    public static final SqliteBulkTransactionExecutorFactory_Factory INSTANCE = new SqliteBulkTransactionExecutorFactory_Factory();

    private InstanceHolder() {
    }
  }
}
