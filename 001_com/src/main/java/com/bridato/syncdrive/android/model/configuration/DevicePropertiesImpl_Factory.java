/*
 * Dagger factory that builds a new DevicePropertiesImpl on every get() from six providers, each
 * asked once per call. The screen layout comes through a raw provider, so its value is cast to
 * Integer and unboxed into the int parameter; a null value would throw NullPointerException there.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.app.ActivityManager;
import android.view.WindowManager;

import com.minonia.android.di.ModelLibraryModule_ProvideScreenLayoutFactory;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.android.os.StatFsFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class DevicePropertiesImpl_Factory implements Factory<DevicePropertiesImpl> {
  public final Provider<Log> logProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<StatFsFactory> statFsFactoryProvider;

  public final Provider<WindowManager> windowManagerProvider;

  public final Provider<ActivityManager> activityManagerProvider;

  /**
   * Raw type, so its get() returns Object and needs the cast in get().
   */
  public final Provider screenLayoutProvider;

  public DevicePropertiesImpl_Factory(
      Provider<Log> logProvider,
      Provider<Environment> environmentProvider,
      Provider<StatFsFactory> statFsFactoryProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider screenLayoutProvider) {
    this.logProvider = logProvider;
    this.environmentProvider = environmentProvider;
    this.statFsFactoryProvider = statFsFactoryProvider;
    this.windowManagerProvider = windowManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.screenLayoutProvider = screenLayoutProvider;
  }

  @Override
  public final DevicePropertiesImpl get() {
    // Each new instance runs the constructor's StatFs query and logging again. RAM is not read
    // until init() or a count getter is called.
    return new DevicePropertiesImpl(
        logProvider.get(),
        environmentProvider.get(),
        statFsFactoryProvider.get(),
        windowManagerProvider.get(),
        activityManagerProvider.get(),
        (Integer) screenLayoutProvider.get());
  }
}
