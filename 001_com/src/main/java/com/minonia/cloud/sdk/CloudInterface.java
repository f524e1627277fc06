/*
 * Declares an interface for the cloud SDK that defines no methods.
 */
package com.minonia.cloud.sdk;

public interface CloudInterface {
}
