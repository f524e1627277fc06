package com.garnenex.diagnostic.service;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The device's native reader of space separated /proc lines, which the JVM lacks: reads the first
 * line of the file and hands out the fields that the format marks for output.
 */
@Implements(Process.class)
public class ProcFileShadow extends ShadowProcess {

    private static final int PROC_OUT_STRING = 0x1000, PROC_OUT_LONG = 0x2000, PROC_OUT_FLOAT = 0x4000;

    @Implementation
    protected static boolean readProcFile(String file, int[] format, String[] outStrings, long[] outLongs,
            float[] outFloats) {
        String[] fields;
        try {
            fields = Files.readAllLines(Paths.get(file)).get(0).trim().split(" +");
        } catch (IOException | IndexOutOfBoundsException e) {
            return false;
        }
        int strings = 0, longs = 0, floats = 0;
        for (int i = 0; i < format.length && i < fields.length; i++) {
            if ((format[i] & PROC_OUT_STRING) != 0 && outStrings != null) {
                outStrings[strings++] = fields[i];
            } else if ((format[i] & PROC_OUT_LONG) != 0 && outLongs != null) {
                outLongs[longs++] = Long.parseLong(fields[i]);
            } else if ((format[i] & PROC_OUT_FLOAT) != 0 && outFloats != null) {
                outFloats[floats++] = Float.parseFloat(fields[i]);
            }
        }
        return true;
    }
}
