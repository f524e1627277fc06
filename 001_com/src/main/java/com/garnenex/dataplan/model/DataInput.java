package com.garnenex.dataplan.model;

import com.garnenex.common.util.DataUnits;

/**
 * An amount of data as typed on the data plan screen, with the unit chosen beside it.
 */
public class DataInput {
    public enum InputError {
        EMPTY,
        INVALID
    }

    public final String text;
    public final DataUnits unit;

    public DataInput(String text, DataUnits unit) {
        this.text = text;
        this.unit = unit;
    }
}
