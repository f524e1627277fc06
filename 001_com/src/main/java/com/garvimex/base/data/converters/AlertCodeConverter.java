/*
 * Converts AlertCode values to and from the strings DBFlow stores, writing with toString and
 * reading back with AlertCode.forName; the static pair gives the same mapping outside DBFlow.
 */
package com.garvimex.base.data.converters;

import com.garvimex.alerts.AlertCode;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public final class AlertCodeConverter extends TypeConverter {

  @Override
  public Object getDBValue(Object model) {
    return ((AlertCode) model).toString();
  }

  @Override
  public Object getModelValue(Object data) {
    return AlertCode.forName((String) data);
  }

  public static String toDbName(AlertCode alertCode) {
    return alertCode.toString();
  }

  public static AlertCode fromDbName(String code) {
    return AlertCode.forName(code);
  }
}
