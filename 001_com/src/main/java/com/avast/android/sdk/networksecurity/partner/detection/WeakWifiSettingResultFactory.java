/*
 * Dagger factory that produces a WeakWifiSettingResult by calling
 * ScanResultsModule.provideWeakWifiSettingResult on every get(). It keeps no instance of its own,
 * and a null from the module throws in checkNotNullFromProvides.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import com.avast.android.sdk.networksecurity.scan.results.detections.WeakWifiSettingResult;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class WeakWifiSettingResultFactory implements Factory<WeakWifiSettingResult> {
  public final ScanResultsModule module;

  public WeakWifiSettingResultFactory(ScanResultsModule module) {
    this.module = module;
  }

  @Override
  public WeakWifiSettingResult get() {
    WeakWifiSettingResult result = module.provideWeakWifiSettingResult();
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
