package com.garnenex.base.helper;

/**
 * FeatureChangedBroadcaster implements this as a local broadcast.
 */
public interface FeatureChangeNotifier {

    /**
     * Notify the receiver that a feature has changed.
     */
    void notifyChanged();

}
