/*
 * Declares an empty interface, with no members, that ChunkedUploadService implements.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service

interface UploadServiceable
