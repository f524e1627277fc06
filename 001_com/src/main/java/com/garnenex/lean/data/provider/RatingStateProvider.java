/*
 * Defines how app-rating state is persisted: two flags that are only ever set, plus request and
 * user-registration timestamps stored as longs.
 */
package com.garnenex.lean.data.provider;

public interface RatingStateProvider {
    void markAppRated();

    void setRequestTime(long timestamp);

    void optOut();

    void setUserRegistrationTime(long timestamp);

    boolean isAppRated();

    boolean isOptedOut();

    long getRequestTime();

    long getUserRegistrationTime();
}
