/*
 * Dagger factory supplying HttpInjectionResult: get() calls
 * ScanResultsModule.provideHttpInjectionResult each time with no caching here, and
 * checkNotNullFromProvides turns a null from the module into an exception rather than an injected
 * null.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class HttpInjectionResultFactory implements Factory<HttpInjectionResult> {
  public final ScanResultsModule module;

  public HttpInjectionResultFactory(ScanResultsModule module) {
    this.module = module;
  }

  @Override
  public HttpInjectionResult get() {
    HttpInjectionResult result = module.provideHttpInjectionResult();
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
