/*
 * Produces the SessionFeatures used to configure a media session.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.SessionFeatures;

public interface FeaturesBuilder {

    SessionFeatures build();

}
