/*
 * Lets DBFlow keep an AlertState in a text column, writing its toDbName() string and rebuilding
 * the state from that string with AlertState.fromDbName.
 */
package com.garvimex.base.data.converter;

import com.garvimex.alerts.AlertState;
import com.raizlabs.android.dbflow.annotation.TypeConverter;

@SuppressWarnings("unused")
@TypeConverter
public final class AlertStateConverter extends com.raizlabs.android.dbflow.converter.TypeConverter<String, AlertState> {
  @Override
  public String getDBValue(AlertState o) {
    return o.toDbName();
  }

  @Override
  public AlertState getModelValue(String o) {
    return AlertState.fromDbName(o);
  }
}
