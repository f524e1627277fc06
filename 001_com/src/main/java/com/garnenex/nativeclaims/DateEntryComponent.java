package com.garnenex.nativeclaims;

/**
 * The injector that the app component builds for this screen.
 */
public interface DateEntryComponent extends DateEntryActivityInjector {
}
