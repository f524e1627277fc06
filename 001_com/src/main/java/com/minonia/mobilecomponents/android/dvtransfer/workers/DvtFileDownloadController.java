/*
 * Declares an interface with no methods, so it requires nothing of the classes that implement it.
 */
package com.minonia.mobilecomponents.android.dvtransfer.workers;

public interface DvtFileDownloadController {

}
