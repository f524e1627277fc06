package com.bridato.syncdrive.android.model.configuration;

/**
 * Marker interface with no members, implemented by DevicePropertiesImpl.
 */
public interface DeviceProperties {

}
