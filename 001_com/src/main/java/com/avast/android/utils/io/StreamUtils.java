/*
 * Reads a character stream line by line into a String array.
 */
package com.avast.android.utils.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class StreamUtils {

    public static String[] readLines (InputStreamReader input) throws IOException {
        ArrayList<String> strings = new ArrayList<>();

        // Closing the BufferedReader also closes the given input, on success or exception; an
        // empty stream yields an empty array.
        try (BufferedReader reader = new BufferedReader (input)) {
            String line;
            while ((line = reader.readLine()) != null) {
                strings.add (line);
            }
        }

        return strings.toArray(new String[strings.size()]);
    }
}
