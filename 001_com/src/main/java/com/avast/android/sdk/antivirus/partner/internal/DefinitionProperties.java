/*
 * Loads a properties stream into one static DefinitionProperties instance and serves the VPS
 * version from it. initialize must run before getVpsVersion, which throws NullPointerException
 * otherwise. initialize reads the whole stream, parses it, and rejects data that lacks any of the
 * four required keys.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class DefinitionProperties extends Properties {

    public static DefinitionProperties instance = null;
    public static final HashSet<String> requiredKeys = new HashSet<String>(3);

    static {
        requiredKeys.add("ADS_DEFINITION_COUNT");
        requiredKeys.add("ADS_LAST_MODIFIED_TIMESTAMP");
        requiredKeys.add("DEFINITION_COUNT");
        requiredKeys.add("VPS_VERSION");
    }

    // public stuff
    public static final Set<String> blankValues = Collections.unmodifiableSet(new HashSet<String>(Collections.singletonList("")));
    public static final Set<String> knownPrefixes = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("android:", "", "apk:", "filerep")));
    public static final int maxItems = 1000;
    /**
     * 8 << 20 is 8,388,608 bytes (8 MiB); largeBufferLimit below, 32 << 20, is 32 MiB.
     */
    public static final int smallBufferLimit = 8 << 20;
    public static final int retryCount = 3;
    public static final int largeBufferLimit = 32 << 20;
    public static final int headerSize = 12;

    /**
     * Private so that initialize is the only way an instance is created.
     */
    private DefinitionProperties() {
    }

    /**
     * Loads the definition properties from the input stream.
     *
     * @param in - input stream with properties
     * @throws InstantiationException in case we didn't manage to read the data from the stream for any reason
     */
    public static void initialize(InputStream in) throws InstantiationException {
        Log2.logTrace("Initialization from properties input stream");
        byte[] data = StreamUtils2.readAllBytes(in);
        if (data == null)
            throw new InstantiationException("Data is null");
        // The static instance is replaced before parsing and the key check, so a failed call still
        // leaves the new, possibly incomplete object in place.
        instance = new DefinitionProperties();
        try {
            instance.load(new ByteArrayInputStream(data));
        } catch (IOException e) {
            throw new InstantiationException("Cannot load properties file: " + e.getMessage());
        }
        // All four required keys must be present, but their values are not checked here.
        if (!instance.stringPropertyNames().containsAll(requiredKeys)) {
            throw new InstantiationException("Incomplete data");
        }
        // parse test - is the optional prevalence a valid number?
        final String prevalence = instance.getProperty("P_REPSANDBOX_PREVALENCE");
        // An unparsable prevalence is only logged at debug level and does not fail initialization.
        if (prevalence != null) {
            try {
                Long.parseLong(prevalence, 10);
            } catch (NumberFormatException nfe) {
                Log2.logDebug("Cannot parse prevalence value: %s", prevalence);
            }
        }
    }

    public static String getVpsVersion() {
        if (instance == null)
            throw new NullPointerException("Properties accessed before initialisation!");
        return instance.getProperty("VPS_VERSION");
    }
}
