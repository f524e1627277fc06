/*
 * Dagger factory whose get() asks ScanResultsModule.provideSslStripResult for an SslStripResult on
 * every call; checkNotNullFromProvides makes a null from the module throw instead of reaching
 * callers such as SslStripCheckFactory.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SslStripResultFactory implements Factory<SslStripResult> {
  public final ScanResultsModule module;

  public SslStripResultFactory(ScanResultsModule module) {
    this.module = module;
  }

  @Override
  public SslStripResult get() {
    SslStripResult result = module.provideSslStripResult();
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
