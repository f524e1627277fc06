package com.garnenex.base.util;

import com.garnenex.common.util.StringUtils;

import java.util.Locale;

public class LocaleHelper {

  /**
   * Get the current two letter language code as locale.
   *
   * @return the two letter language code
   */
  public String getLanguage() {
    return Locale.getDefault().getLanguage();
  }

  /**
   * Returns "language-country", for example "en-US", or only the language, such as "fr", when the
   * country is empty.
   */
  public String getLanguageTag() {
    final String language = getLanguage();
    final String country = getCountry();
    if (StringUtils.notEmpty(country)) {
      return language + "-" + country;
    }
    return language;
  }

  public Locale getLocale() {
    return Locale.getDefault();
  }

  private String getCountry() {
    return Locale.getDefault().getCountry();
  }
}
