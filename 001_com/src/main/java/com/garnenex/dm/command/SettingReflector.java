package com.garnenex.dm.command;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Reads a remote setting command: the setting's name is a constant named by its full Java name
 * (for example "android.provider.Settings.System.SCREEN_OFF_TIMEOUT"), and the value comes from
 * "raw_value".
 *
 * @param <E> what reading the value throws
 */
public abstract class SettingReflector<E extends Exception> {

    /** The constant with the given full name: the class part may name nested classes. */
    public Field getField(String fullName) throws ClassNotFoundException, NoSuchFieldException {
        int lastDot = fullName.lastIndexOf('.');
        if (lastDot < 0) {
            throw new NoSuchFieldException(fullName);
        }
        String className = fullName.substring(0, lastDot);
        String fieldName = fullName.substring(lastDot + 1);
        return findClass(className).getField(fieldName);
    }

    private static Class<?> findClass(String className) throws ClassNotFoundException {
        String name = className;
        while (true) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                int dot = name.lastIndexOf('.');
                if (dot < 0) {
                    throw new ClassNotFoundException(className);
                }
                name = name.substring(0, dot) + '$' + name.substring(dot + 1);
            }
        }
    }

    public abstract int getIntValue() throws E;

    public abstract boolean getBooleanValue() throws E;

    public abstract String getStringValue() throws E;

    /** A reflector whose values are the command's "raw_value". */
    public static SettingReflector<JSONException> fromJson(final JSONObject json) {
        return new SettingReflector<JSONException>() {
            @Override
            public int getIntValue() throws JSONException {
                return json.getInt("raw_value");
            }

            @Override
            public boolean getBooleanValue() throws JSONException {
                return json.getBoolean("raw_value");
            }

            @Override
            public String getStringValue() throws JSONException {
                return json.getString("raw_value");
            }
        };
    }
}
