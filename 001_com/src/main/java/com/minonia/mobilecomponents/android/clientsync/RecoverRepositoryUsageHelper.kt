/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.minonia.mobilecomponents.android.clientsync

public interface RecoverRepositoryUsageHelper {}
