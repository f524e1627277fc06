/*
 * Builds a BackUpSyncHelper by resolving five providers at call time. In argument order these are
 * Log, Context, TimerManager, AndroidAccountHelper and SettingsDatabaseWrapper. The factory keeps
 * no instance, so each get() yields a new helper, although its scope metadata names Singleton.
 */
package com.minonia.mobilecomponents.android.backup;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.TimerManager;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class BackUpSyncHelper_Factory implements Factory {
  public final Provider logProvider;

  public final Provider contextProvider;

  public final Provider timerManagerProvider;

  public final Provider androidAccountHelperProvider;

  public final Provider settingsDatabaseWrapperProvider;

  /**
   * The parameter order matches both the field order and the helper's constructor order, so the
   * three can be kept in step by position.
   */
  public BackUpSyncHelper_Factory(Provider logProvider, Provider contextProvider,
      Provider timerManagerProvider, Provider androidAccountHelperProvider,
      Provider settingsDatabaseWrapperProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.timerManagerProvider = timerManagerProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    // If any provider throws, the exception propagates, the providers after it are not called, and
    // no helper is created.
    return new BackUpSyncHelper((Log) logProvider.get(), (Context) contextProvider.get(),
        (TimerManager) timerManagerProvider.get(), (AndroidAccountHelper) androidAccountHelperProvider.get(),
        (SettingsDatabaseWrapper) settingsDatabaseWrapperProvider.get());
  }
}
