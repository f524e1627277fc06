/*
 * Supplies the display's aspect ratio for matching camera formats.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

public interface DisplayRatioProvider {

    float getRatio();

}
