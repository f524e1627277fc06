/*
 * Adapts Health.forValue to StringConverter so ValueParsingDeserializer can read Health from JSON
 * text.
 */
package com.garvimex.serialization;

import com.garvimex.alerts.Health;

public final class HealthFromString implements ValueParsingDeserializer.StringConverter<Health> {
    @Override
    public final Health convert(String value) {
        return Health.forValue(value);
    }
}
