/*
 * Static setters through which Dagger injects dependencies into an AccountAuthenticatorService
 * that already exists, one field per method. Each method assigns its field directly, so the target
 * fields must stay visible to this package and keep compatible types. The calls can come in any
 * order, because none of them reads another's field.
 */
package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata({
    
})
public abstract class AccountAuthenticatorService_MembersInjector {
  public static void injectAndroidAccountHelper(AccountAuthenticatorService instance,
      AndroidAccountHelper androidAccountHelper) {
    instance.androidAccountHelper = androidAccountHelper;
  }

  // The method name drops the m prefix, but the field it writes is mLog.
  public static void injectLog(AccountAuthenticatorService instance, Log mLog) {
    instance.mLog = mLog;
  }

  public static void injectPackageNameHelper(AccountAuthenticatorService instance,
      PackageNameHelper mPackageNameHelper) {
    instance.mPackageNameHelper = mPackageNameHelper;
  }

  // Stores the raw provider itself, so the service gets a signature helper only when it calls
  // get() on it.
  public static void injectPackageSignatureHelperProvider(AccountAuthenticatorService instance,
      Provider mPackageSignatureHelperProvider) {
    instance.mPackageSignatureHelperProvider = mPackageSignatureHelperProvider;
  }

  public static void injectNabSyncManager(AccountAuthenticatorService instance,
      NabSyncManager nabSyncManager) {
    instance.nabSyncManager = nabSyncManager;
  }

  public static void injectPreferencesEndPointImpl(AccountAuthenticatorService instance,
      PreferencesEndPointImpl preferencesEndPointImpl) {
    instance.preferencesEndPointImpl = preferencesEndPointImpl;
  }

  public static void injectUsageManager(AccountAuthenticatorService instance,
      UsageManager usageManager) {
    instance.usageManager = usageManager;
  }
}
