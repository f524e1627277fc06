/*
 * Holds two fair semaphores that are shared by all instances: a single exclusive permit and a
 * shared pool of Integer.MAX_VALUE permits. It also keeps the injected definition hash provider
 * and integrity checker.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.concurrent.Semaphore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScanLimiter
{
  public static final Semaphore exclusivePermit    = new Semaphore(1, true);
  public static final Semaphore sharedPermits      = new Semaphore(Integer.MAX_VALUE, true);

  public final DefinitionHashProvider repository;
  public final IntegrityChecker              settings;


  @Inject
  public ScanLimiter(DefinitionHashProvider repository, IntegrityChecker settings)
  {
    this.repository = repository;
    this.settings = settings;
  }
}
