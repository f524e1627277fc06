package com.jalrorio.magnetbasics;

/**
 * Constants shared by the magnet classes. SEPARATOR joins the fields of a serialized FileInfo or
 * error status and is also handed to String.split, so it holds no regex meta characters.
 */
public final class MagnetConstants {
    public static final String SEPARATOR = "\u001F";

    private MagnetConstants() {
    }
}
