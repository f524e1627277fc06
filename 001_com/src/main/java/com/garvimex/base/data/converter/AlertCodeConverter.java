/*
 * Lets DBFlow keep an AlertCode in a text column: writing stores the code's toString() text, and
 * reading turns that text back through AlertCode.forName.
 */
package com.garvimex.base.data.converter;

import com.garvimex.alerts.AlertCode;
import com.raizlabs.android.dbflow.annotation.TypeConverter;

@SuppressWarnings("unused")
@TypeConverter
public final class AlertCodeConverter extends com.raizlabs.android.dbflow.converter.TypeConverter<String, AlertCode> {
  @Override
  public String getDBValue(AlertCode o) {
    return o.toString();
  }

  @Override
  public AlertCode getModelValue(String o) {
    return AlertCode.forName(o);
  }
}
