package com.mivilin.rescuesdk.internal.app;

import java.io.Serializable;

/**
 * Represents information to be provided about a device's language support.
 */
public interface LanguageInfo extends Serializable {

    /**
     * Obtains a string identifying the language of a particular locale.
     *
     * @return the language tag of the device
     */
    String getLanguageTag();
}
