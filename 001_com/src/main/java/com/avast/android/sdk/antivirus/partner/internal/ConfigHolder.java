/*
 * Singleton injectable holder for the engine configuration; its public field stays null until a
 * caller assigns it.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import com.avast.android.sdk.antivirus.partner.EngineConfig;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigHolder {

  public EngineConfig config;

  @Inject
  public ConfigHolder() {
  }
}
