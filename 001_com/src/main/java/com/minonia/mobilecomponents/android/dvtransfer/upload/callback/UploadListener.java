/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.callback;

@SuppressWarnings("UnusedDeclaration")
public interface UploadListener {
}
