package app.callout;

import com.garvimex.sdk.support.GarviMexSupport;

/**
 * This feature is always off: isEnabled is false, and both getCalloutMessage and launch throw FeatureDisabledException.
 */
public final class CalloutFeatureDisabled implements GarviMexSupport.AppCalloutFeature {
    @Override
    public final String getCalloutMessage() throws GarviMexSupport.FeatureDisabledException {
        throw new GarviMexSupport.FeatureDisabledException("App Callout");
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void launch() throws GarviMexSupport.FeatureDisabledException {
        throw new GarviMexSupport.FeatureDisabledException("App Callout");
    }
}
