/*
 * Injection provider whose get method yields the application id as a string.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.inject.Provider;

public interface AppIdRetriever extends Provider<String> {
}
