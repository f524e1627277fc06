/*
 * Maps AlertState values to the strings DBFlow stores by calling AlertState's own toDbName and
 * fromDbName, so AlertState defines the stored text format; the static helpers expose the same
 * mapping for direct use.
 */
package com.garvimex.base.data.converters;

import com.garvimex.alerts.AlertState;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public final class AlertStateConverter extends TypeConverter {

  @Override
  public Object getDBValue(Object model) {
    return ((AlertState) model).toDbName();
  }

  @Override
  public Object getModelValue(Object data) {
    return AlertState.fromDbName((String) data);
  }

  public static String toDbName(AlertState alertState) {
    return alertState.toDbName();
  }

  public static AlertState fromDbName(String state) {
    return AlertState.fromDbName(state);
  }
}
