/*
 * Converts Date values to and from the text stored in the database, writing millisecond precision
 * followed by three zero digits and reading back only the milliseconds.
 */
package com.garvimex.base.data;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateConverter extends TypeConverter {

  /**
   * A single instance serves both directions, and the fixed US locale keeps digits and separators
   * from varying with the device.
   */
  private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
      Locale.US);

  @Override public final Object getDBValue(Object model) {
    return formatForDb((Date) model);
  }

  @Override public final Object getModelValue(Object data) {
    return parseFromDb((String) data);
  }

  public static String formatForDb(Date date) {
    return format.format(date) + "000"; // pad to six fractional digits
  }

  /**
   * For text ending in .789000, the substring keeps everything up to .789; text with no dot, or
   * with three or fewer fractional digits, is parsed unchanged. Unparsable text yields new Date(0)
   * instead of an exception.
   */
  public static Date parseFromDb(String dateStr) {
    try {
      int dot = dateStr.lastIndexOf('.');
      // Keep only the millisecond digits; the trailing padding is not part of the value.
      return format.parse(dot >= 0 && dateStr.length() > dot + 4
          ? dateStr.substring(0, dot + 4) : dateStr);
    } catch (ParseException e) {
      return new Date(0);
    }
  }
}
