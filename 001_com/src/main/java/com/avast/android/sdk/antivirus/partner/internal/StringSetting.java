/*
 * Loads its value from SettingsStore under the given key, passing "" as the default to getString.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class StringSetting extends BaseSetting {
  public StringSetting(String key) {
    value = SettingsStore.Values.getString(key, "");
  }
}
