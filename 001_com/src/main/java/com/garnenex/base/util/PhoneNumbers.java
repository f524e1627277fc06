/*
 * Normalizes and formats phone numbers, using the platform PhoneNumberUtils on Lollipop and later
 * and simpler handling on older releases.
 */
package com.garnenex.base.util;

import android.os.Build;
import android.telephony.PhoneNumberUtils;

import com.garnenex.common.util.StringUtils;

import java.util.Locale;

public class PhoneNumbers {
  public static String normalizeNumber(String number) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return PhoneNumberUtils.normalizeNumber(number);
    } else {
      if (StringUtils.notEmpty(number)) {
        // Before Lollipop only digits are kept, so "+1 (555) 0100" becomes "15550100"; null or
        // empty input gives an empty string.
        return number.trim().replaceAll("[^0-9]", "");
      } else {
        return "";
      }
    }
  }

  public static String formatNumber(String number) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Formatting uses the default locale's country as the region.
      return PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
    } else {
      return PhoneNumberUtils.formatNumber(number);
    }
  }

}
