package app.callout;

import com.garvimex.sdk.support.GarviMexSupport;

/**
 * This feature is always off: isEnabled is false, and both a and b throw FeatureDisabledException.
 */
public final class CalloutFeatureDisabled implements GarviMexSupport.AppCalloutFeature {
    @Override
    public final String a() throws GarviMexSupport.FeatureDisabledException {
        throw new GarviMexSupport.FeatureDisabledException("App Callout");
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void b() throws GarviMexSupport.FeatureDisabledException {
        throw new GarviMexSupport.FeatureDisabledException("App Callout");
    }
}
