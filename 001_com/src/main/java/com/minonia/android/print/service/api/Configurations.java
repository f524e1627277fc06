/*
 * Declares an interface with no members in the print service API package.
 */
package com.minonia.android.print.service.api;

public interface Configurations {
}
