/*
 * A setting holding a single string value, which StringSetting fills from SettingsStore.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public abstract class BaseSetting {
  public String value;
}
