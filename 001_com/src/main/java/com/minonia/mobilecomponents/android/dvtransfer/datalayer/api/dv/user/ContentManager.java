/*
 * Interface declaring no methods; it serves as a type only.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user;

public interface ContentManager {
}
