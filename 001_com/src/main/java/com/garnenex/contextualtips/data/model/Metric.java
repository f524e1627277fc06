package com.garnenex.contextualtips.data.model;

/**
 * A usage figure worth showing, such as how many scans were run; the supporting value gives its
 * context (for scans, the count of this week).
 */
public class Metric implements ContextualTip {
    public enum ValueType {
        SCANS_PERFORMED
    }

    private final ValueType valueType;
    private final int value;
    private final int supportingValue;

    public Metric(ValueType valueType, int value, int supportingValue) {
        this.valueType = valueType;
        this.value = value;
        this.supportingValue = supportingValue;
    }

    public ValueType getValueType() {
        return valueType;
    }

    public int getValue() {
        return value;
    }

    public int getSupportingValue() {
        return supportingValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Metric)) return false;
        Metric other = (Metric) o;
        return valueType == other.valueType && value == other.value && supportingValue == other.supportingValue;
    }

    @Override
    public int hashCode() {
        return (valueType.hashCode() * 31 + value) * 31 + supportingValue;
    }
}
