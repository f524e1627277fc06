/*
 * Singleton map from an integer key to an action service, kept in insertion order by
 * LinkedHashMap; the injected constructor leaves it empty.
 */
package com.minonia.android.notification.actionservice;

import androidx.annotation.RestrictTo;

import java.util.LinkedHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Dictionary type for notification actions services.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Singleton
public class NotificationActionServices extends LinkedHashMap<Integer, NotificationActionService>
{
    @Inject
    public NotificationActionServices()
    {
    }
}
