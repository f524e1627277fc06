/*
 * Builds the media session's feature set with a frame-rate limit that defaults to 18 and can be
 * changed through setFpsLimit before build.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.SessionFeatures;
import com.mivilin.mediaclientlibjava.SessionVideoConstraint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultFeaturesBuilder implements FeaturesBuilder {

    private Logger logger = LoggerFactory.getLogger("StreamingFeatures");

    private int fpsLimit = 18;

    @Override
    public SessionFeatures build() {
        // Hardware video encoding is on only when the os.arch system property contains the text
        // arm.
        boolean hardwareVideoEncoding = System.getProperty("os.arch").contains("arm");

        logger.info("Hardware video encoding: " + hardwareVideoEncoding);
        logger.info("FPS limit: " + this.fpsLimit);

        SessionVideoConstraint constraint = new SessionVideoConstraint(0,0, this.fpsLimit);
        return new SessionFeatures(
                true,
                constraint,
                false,
                false,
                true,
                hardwareVideoEncoding
        );
    }

    /**
     * Returns this builder so calls can be chained; the value is read only when build runs.
     */
    public FeaturesBuilder setFpsLimit(int fpsLimit) {
        this.fpsLimit = fpsLimit;
        return this;
    }
}
