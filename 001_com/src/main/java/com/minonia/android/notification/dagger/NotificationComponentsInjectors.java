/*
 * Declares an empty Dagger module, so including it adds no bindings.
 */
package com.minonia.android.notification.dagger;

import dagger.Module;

@Module
public abstract class NotificationComponentsInjectors {
}
