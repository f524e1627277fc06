/*
 * Reads one Android system property by running the getprop command and returning its trimmed
 * output.
 */
package com.garnenex.diagnostic.system;

import com.garnenex.base.util.ErrorReporter2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class BuildPropReader {

    /**
     * Reads a system property through getprop. Names with characters outside
     * letters, digits and dots are rejected and yield null.
     */
    public static String getSystemProperty(String propName) {
        String line = null;

        Process process = null;
        InputStream inputStream = null;
        // The pattern keeps the command to one argument; an empty or non-matching name returns
        // null, not an empty string.
        if (!propName.matches("[a-zA-Z0-9\\.]+")) {
            return line;
        }
        try {
            process = Runtime.getRuntime().exec("getprop " + propName);
            inputStream = process.getInputStream();
            // Waits for getprop to exit before its output is read.
            process.waitFor();

            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // output as one token, which trim then cuts down, for example "1\n" to "1".
            line = new Scanner(inputStream).useDelimiter("\\A").next().trim();
        } catch (IOException | InterruptedException e) {
            ErrorReporter2.getInstance().logError("Error reading build.prop", e);
            // I/O and interrupt errors give "", unlike the null returned for a rejected name.
            line = "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ErrorReporter2.getInstance().logException(e);
                }
            }
            // Destroys the process after its stream is closed, on both the success and the error
            // path.
            if (process != null)
                process.destroy();
        }
        return line;
    }
}
