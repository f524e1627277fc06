/*
 * Groups the exceptions CapabilityManager throws for duplicate or missing identifiers.
 */
package com.minonia.mobilecomponents.android.common.service

public class CapabilityError {
    public class ConflictingService : Exception()
    public class ServiceNotFound : Exception()
}
