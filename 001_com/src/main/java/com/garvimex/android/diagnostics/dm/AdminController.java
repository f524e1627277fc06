/*
 * Marker interface with no members; it only serves as a type.
 */
package com.garvimex.android.diagnostics.dm;

public interface AdminController {
}
