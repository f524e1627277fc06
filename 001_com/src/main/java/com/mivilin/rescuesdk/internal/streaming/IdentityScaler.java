/*
 * Scaler fixed at HIGH quality, so values and points pass through unscaled. applyQuality is
 * ignored, and chainTo pushes HIGH into the given scaler instead of keeping it.
 */
package com.mivilin.rescuesdk.internal.streaming;

public class IdentityScaler extends QualityBasedScaler {

    @Override
    public void applyQuality(Quality quality) {
        // Do nothing on purpose.
    }

    public IdentityScaler() {
        this.quality = Quality.HIGH;
    }
    @Override
    public void chainTo(Scaler scaler) {
        scaler.applyQuality(Quality.HIGH);
    }
}
