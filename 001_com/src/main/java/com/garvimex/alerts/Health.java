/*
 * Rating scale for battery measures, with each constant paired with a lowercase label; toString
 * returns that label, and forValue maps a label back, turning unknown strings into LEARNING.
 */
package com.garvimex.alerts;

public enum Health {
    GOOD("good"), POOR("poor"), LEARNING("learning"), NA("na");
    public final String label;

    Health(String label) {
        this.label = label;
    }

    public static Health forValue(String value) {
        if (value.equals("good")) {
            return Health.GOOD;
        } else if (value.equals("poor")) {
            return Health.POOR;
        } else if(value.equals("na")){
            return Health.NA;
        } else {
            return Health.LEARNING;
        }
    }

    @Override
    public String toString() {
        return label;
    }
}
