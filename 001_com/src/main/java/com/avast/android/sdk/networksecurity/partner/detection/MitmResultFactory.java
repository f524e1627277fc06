/*
 * Dagger factory that delegates each get() to ScanResultsModule.provideMitmResult and throws via
 * checkNotNullFromProvides if the module returns null, so injected MitmResult values are never
 * null.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class MitmResultFactory implements Factory<MitmResult> {
  public final ScanResultsModule module;

  public MitmResultFactory(ScanResultsModule module) {
    this.module = module;
  }

  @Override
  public MitmResult get() {
    MitmResult result = module.provideMitmResult();
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
