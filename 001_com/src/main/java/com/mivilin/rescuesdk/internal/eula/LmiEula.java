/*
 * Tracks acceptance of the vendor EULA, whose link is built once from the locale at construction.
 * Acceptance is recorded under the preference key of its AgreementPreferences.
 */
package com.mivilin.rescuesdk.internal.eula;

import app.dispatch.ComposeUtilsKt;

import java.util.Arrays;
import java.util.List;

public class LmiEula {
  private static final String URL_TEMPLATE = "https://www.vendor.example/%s/company/legal/terms-and-conditions";

  private static final List<String> SUPPORTED_LOCALES = Arrays.asList("en", "it", "fr", "es", "de", "pt");

  private AgreementPreferences preferences;
  private String url;
  private boolean accepted;

  public LmiEula(AgreementPreferences preferences, String locale) {
    this.preferences = preferences;
    this.url = buildUrl(locale);
  }

  public static String buildUrl(String lang) {
    // Matching is exact against lowercase language codes, so "de" keeps its own page while "ja" or
    // "en_US" falls back to "en".
    String supportedLang = SUPPORTED_LOCALES.contains(lang) ? lang : "en";
    return ComposeUtilsKt.joinThreeStrings("https://www.vendor.example/", supportedLang, "/company/legal/terms-and-conditions");
  }

  public void accept() {
    preferences.accept();
  }

  public String getUrl() {
    return url;
  }

  public boolean needsAcceptance() {
    // An in-memory accepted flag skips the stored check.
    if (accepted) return false;
    return !preferences.isAccepted();
  }

  public void setAccepted(boolean accepted) {
    this.accepted = accepted;
  }
}
