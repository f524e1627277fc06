/*
 * Singleton map from an integer key to a build service, kept in insertion order by LinkedHashMap;
 * the injected constructor leaves it empty.
 */
package com.minonia.android.notification.buildservice;

import androidx.annotation.RestrictTo;

import java.util.LinkedHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Dictionary type for notification build services.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Singleton
public class NotificationBuildServices extends LinkedHashMap<Integer, NotificationBuildService>
{
    @Inject
    public NotificationBuildServices()
    {
    }
}
