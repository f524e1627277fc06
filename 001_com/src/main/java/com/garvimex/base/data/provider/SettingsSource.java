/*
 * Marker interface with no methods; SettingsReader implements it.
 */
package com.garvimex.base.data.provider;

public interface SettingsSource {
}
