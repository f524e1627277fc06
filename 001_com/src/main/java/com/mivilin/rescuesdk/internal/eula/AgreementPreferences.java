/*
 * Stores agreement acceptance as booleans in the preference store named EULA_PREFS. The key given
 * at construction holds the EULA state, while custom keys hold the state for each set of terms.
 * Any key never written reads as not accepted.
 */
package com.mivilin.rescuesdk.internal.eula;

import android.content.Context;

import com.mivilin.rescuesdk.internal.util.RescuePreferences;

public class AgreementPreferences extends RescuePreferences {

  private static final String PREFS_NAME = "EULA_PREFS";

  private String key;

  public AgreementPreferences(final Context context, final String key) {
    super(context, PREFS_NAME);
    this.key = key;
  }

  public boolean isAccepted() {
    return getBoolean(key, false);
  }

  public boolean isAcceptedFor(String customKey) {
    return getBoolean(customKey, false);
  }

  public void accept() {
    putBoolean(key, true);
  }

  public void acceptFor(String customKey) {
    putBoolean(customKey, true);
  }

  public void revokeFor(String customKey) {
    putBoolean(customKey, false);
  }
}
