/*
 * Adapts ChargingType.forValue to StringConverter so ValueParsingDeserializer can read
 * ChargingType from JSON text.
 */
package com.garvimex.serialization;

import com.garvimex.alerts.data.model.ChargingType;

public final class ChargingTypeFromString implements ValueParsingDeserializer.StringConverter<ChargingType> {
    @Override
    public final ChargingType convert(String value) {
        return ChargingType.forValue(value);
    }
}
