/*
 * Empty marker interface; the presenter casts its view to a concrete task.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

public interface SncConfigurationView {
}
