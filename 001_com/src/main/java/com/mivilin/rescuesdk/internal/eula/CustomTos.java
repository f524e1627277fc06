/*
 * Holds the key, URL and display mode of custom terms of service, and persists acceptance under
 * that key through AgreementPreferences.
 */
package com.mivilin.rescuesdk.internal.eula;

import com.mivilin.rescuesdk.internal.session.TermsOfServiceMode;

public class CustomTos {
  private AgreementPreferences preferences;
  private String key;
  private String url;
  private TermsOfServiceMode mode;

  public CustomTos(AgreementPreferences preferences) {
    this.preferences = preferences;
  }

  public void accept() {
    preferences.acceptFor(key);
  }

  public void decline() {
    preferences.revokeFor(key);
  }

  public String getKey() {
    return key;
  }

  public String getUrl() {
    return url;
  }

  /**
   * ALWAYS shows the terms even after acceptance, and NEVER hides them whatever is stored. Any
   * other mode, including one never set, shows the terms only while the stored flag for the key is
   * false.
   */
  public boolean shouldShow() {
    if (TermsOfServiceMode.ALWAYS.equals(mode)) {
      return true;
    }
    if (TermsOfServiceMode.NEVER.equals(mode)) {
      return false;
    }

    return !preferences.isAcceptedFor(key);
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setMode(TermsOfServiceMode mode) {
    this.mode = (mode == null) ? TermsOfServiceMode.NEVER : mode;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
